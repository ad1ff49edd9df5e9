package mmtext.images;

/**
 * Interface img em tons de cinza.
 */
public interface IGrayScaleImage extends IImage {

    public int getPixel(int x, int y);

    public void setPixel(int x, int y, int value);

    public void setPixel(int pos, int value);

    public int getPixelMax();

    public IGrayScaleImage invert();
}
