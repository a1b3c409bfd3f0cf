package billion.photoeditor.lovephotoframe.model;

/**
 * A picker entry: the drawable resource id of a background, bike or overlay.
 */
public class Background {

    private int imageres;

    public Background(int imageres) {
        this.imageres = imageres;
    }

    public int getImageres() {
        return imageres;
    }
}
