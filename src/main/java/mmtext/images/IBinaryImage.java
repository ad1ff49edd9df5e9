package mmtext.images;

public interface IBinaryImage extends IImage {

    public void setId(int id);

    public int getId();

    public void initImage(int pixel);

    public IBinaryImage duplicate();

    public int getPixel(int x, int y);

    /**
     * The parameters are named row and col, not x and y as in getPixel.
     */
    public int getPixelBinary(int row, int col);

    public void setPixel(int x, int y, int value);

    public int[][] getPixels();

    public void setPixels(int[][] pixels);

    public int getBackground();

    public void setBackground(int background);

    public IBinaryImage getImageBox(int x, int y, int w, int h);

    public int getForeground();

    public IBinaryImage invert();

    public IGrayScaleImage convertGrayScale();

    public int getArea();

    public void setMatrix(int matrix[][]);

    public int[] getHistogramXprojection();

    public int[] getHistogramYprojection();

    public int[] getBaseYProjection();

    public int[] getTopYProjection();

    /**
     * pos is a linear index from 0 to getSize() minus 1, as used when MinimalBoundBox loops over
     * whole images.
     */
    public void setPixel(int pos, int value);

    public int getPixel(int pos);

    public boolean isPixelBackground(int pos);

    public boolean isPixelBackground(int x, int y);

    /**
     * Retorna o x da origem da imagem original.
     *
     * @return x
     */
    public int getOriginX();

    /**
     * Retorna o y da origem da imagem original.
     *
     * @return y
     */
    public int getOriginY();

    /**
     * This sets the values that getOriginX and getOriginY return.
     */
    public void setOrigin(int x, int y);

    /**
     * Realiza o reflection de determinada img em relação a imagem atual que
     * chamou o método.
     *
     * @param img Segunda imagem para o reflection.
     * @return Imagem com reflection.
     */
    public IBinaryImage reflection(IBinaryImage img);

    /**
     * The four arguments are margins on the left, right, top and bottom sides.
     */
    public BoundBox getBoundBox(int widthLeft, int widthRight, int heightTop, int heightBase);
}
