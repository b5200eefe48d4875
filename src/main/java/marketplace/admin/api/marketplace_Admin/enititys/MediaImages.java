package marketplace.admin.api.marketplace_Admin.enititys;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * One uploaded media image; name is the file's name in the media folder.
 */
@Entity
public class MediaImages {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int id;
	/**
	 * This must match the file's name on disk, because removal deletes the file by this name.
	 * Nothing makes it unique, so two rows can point at one file.
	 */
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
