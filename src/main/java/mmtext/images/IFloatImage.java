/*
 * Declares an image whose pixels are floats, addressed by (x, y) or by one linear position, set in
 * bulk or per row, with queries for the largest and smallest values.
 */
package mmtext.images;

/**
 * Interface img com valor float.
 */
public interface IFloatImage extends IImage {

    public void initImage(float value);

    public IFloatImage duplicate();

    public float getPixel(int x, int y);

    public void setPixel(int x, int y, float value);

    public float[][] getPixels();

    public void setPixels(float[][] pixels);

    public void setPixels(int x, int y, float[] pixel);

    public float getPixelMax();

    public float getPixelMin();

    public void setPixel(int pos, float value);

    public float getPixel(int pos);
}
