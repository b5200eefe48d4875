/*
 * Lists, uploads and deletes media images, keeping each file in the folder of
 * media.image-folder-path and one MediaImages row per file that holds only its name. Uploads write
 * the file first and save the row after it, while deletion removes the row first and the file
 * after it, so folder and table are linked only by that name. Listing and upload return view names
 * or redirects for the admin pages.
 */
package marketplace.admin.api.marketplace_Admin.Implementation;

import java.io.File;
import java.util.Optional;

import javax.annotation.PostConstruct;

import marketplace.admin.api.marketplace_Admin.enititys.MediaImages;
import marketplace.admin.api.marketplace_Admin.repository.MediaImagesRepository;
import marketplace.admin.api.marketplace_Admin.service.ImageSaver;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * Keeps the media images in the media folder (made at start when absent), one row a file.
 */
@Service
public class ImageSaverImpl implements ImageSaver {

	@Autowired
	MediaImagesRepository mediaImagesRepository;

	@Value("${media.image-folder-path}")
	String MEDIA_IMAGE_FOLDER_PATH;

	@PostConstruct
	public void createMediaFolder() {
		new File(MEDIA_IMAGE_FOLDER_PATH).mkdirs();
	}

	@Override
	public String getMediaImages(int page, int limit, Model model) {
		try {
			// PageRequest.of throws for a page below 0 or a limit below 1, and that lands in the
			// error view with code 500.
			Page<MediaImages> images = mediaImagesRepository.findAll(PageRequest.of(page, limit));
			model.addAttribute("mediaImages", images);
			model.addAttribute("currentPage", page);
			model.addAttribute("totalPage", images.getTotalPages());
			return "UserPages/mediaFiles";
		} catch (Exception e) {
			e.printStackTrace();
			model.addAttribute("errCode", 500);
			model.addAttribute("errMsg", e.getMessage());
			return "UserPages/error";
		}
	}

	@Override
	public String handleMediaImageUpload(MultipartFile[] files, RedirectAttributes redirectAttributes) {
		try {
			for (MultipartFile file : files) {
				if (file.isEmpty()) {
					continue;
				}
				// Keeps only the last path segment, so "photos/a.png" is stored as "a.png"; an
				// upload with an existing name overwrites that file and adds a second row.
				String name = StringUtils.getFilename(StringUtils.cleanPath(file.getOriginalFilename()));
				file.transferTo(new File(MEDIA_IMAGE_FOLDER_PATH, name).getAbsoluteFile());
				MediaImages image = new MediaImages();
				image.setName(name);
				mediaImagesRepository.save(image);
			}
		} catch (Exception e) {
			// An exception stops the loop, so files handled before it stay saved and later ones
			// are skipped; the message reaches the redirected page as a flash attribute.
			e.printStackTrace();
			redirectAttributes.addFlashAttribute("message", e.getMessage());
		}
		return "redirect:/marketplace/mediaFiles?page=0";
	}

	@Override
	public String removeMediaFile(int id) {
		Optional<MediaImages> image = mediaImagesRepository.findById(id);
		if (image.isEmpty()) {
			return "no media file with id " + id;
		}
		mediaImagesRepository.delete(image.get());
		new File(MEDIA_IMAGE_FOLDER_PATH, image.get().getName()).delete();
		return "deleted";
	}
}
