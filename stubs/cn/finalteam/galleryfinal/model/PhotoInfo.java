// Stand-in for GalleryFinal (not served): a picked or taken photo.
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
