package marketplace.admin.api.marketplace_Admin.service;

import org.springframework.ui.Model;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * Media images kept in the media folder, one MediaImages row a file.
 */
public interface ImageSaver {

	/**
	 * page is zero-based. The method returns the name of the view to render.
	 */
	public String getMediaImages(int page, int limit, Model model);
	public String handleMediaImageUpload(MultipartFile[] files, RedirectAttributes redirectAttributes);
	/**
	 * This returns a message for the caller, not a view name.
	 */
	public String removeMediaFile(int id);
}
