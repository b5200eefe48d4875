/*
 * Spring Data repository for MediaImages keyed by Integer id, offering only the inherited CRUD and
 * paging methods.
 */
package marketplace.admin.api.marketplace_Admin.repository;

import marketplace.admin.api.marketplace_Admin.enititys.MediaImages;

import org.springframework.data.jpa.repository.JpaRepository;

public interface MediaImagesRepository extends JpaRepository<MediaImages, Integer> {

}
