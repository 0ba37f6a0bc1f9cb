import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads the images of GameAssets.
 */
public final class ImageLoader {
    /**
     * The image at the resource path, or null after printing why it could not be loaded.
     */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException ex) {
            System.out.println("Can't load image " + path + ": " + ex);
            // A missing image is not fatal here: the caller receives null.
            return null;
        }
    }

    private ImageLoader() {}
}
