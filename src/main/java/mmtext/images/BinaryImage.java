package mmtext.images;

import java.awt.Image;

import mmtext.images.utils.ImageUtils;

/**
 * Imagem binaria: fundo 255 por padrao, frente o outro de 0/255 (texto preto
 * no branco). Os pixels guardam qualquer inteiro (-1 marca pixels visitados);
 * pixels[x][y] e pos = y * largura + x.
 */
public class BinaryImage implements IBinaryImage {

    private int[][] pixels;
    private int background = 255;
    private int id;
    private int originX;
    private int originY;

    public BinaryImage(int width, int height) {
        this.pixels = new int[width][height];
        initImage(background);
    }

    public int getWidth() {
        return pixels.length;
    }

    public int getHeight() {
        return pixels[0].length;
    }

    public int getSize() {
        return getWidth() * getHeight();
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void initImage(int pixel) {
        for (int x = 0; x < getWidth(); x++) {
            for (int y = 0; y < getHeight(); y++) {
                pixels[x][y] = pixel;
            }
        }
    }

    public IBinaryImage duplicate() {
        BinaryImage img = new BinaryImage(getWidth(), getHeight());
        for (int x = 0; x < getWidth(); x++) {
            img.pixels[x] = pixels[x].clone();
        }
        img.background = background;
        img.id = id;
        img.setOrigin(originX, originY);
        return img;
    }

    public int getPixel(int x, int y) {
        return pixels[x][y];
    }

    /**
     * @return 1 se o pixel (linha, coluna) e frente, senao 0
     */
    public int getPixelBinary(int row, int col) {
        return isPixelBackground(col, row) ? 0 : 1;
    }

    public void setPixel(int x, int y, int value) {
        pixels[x][y] = value;
    }

    public int[][] getPixels() {
        return pixels;
    }

    public void setPixels(int[][] pixels) {
        this.pixels = pixels;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    /**
     * A parte w x h que comeca em (x, y), com origem (x, y).
     */
    public IBinaryImage getImageBox(int x, int y, int w, int h) {
        BinaryImage img = new BinaryImage(w, h);
        img.background = background;
        img.initImage(background);
        img.setOrigin(x, y);
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                if (ImageUtils.isIndexInImage(this, x + i, y + j)) {
                    img.pixels[i][j] = pixels[x + i][y + j];
                }
            }
        }
        return img;
    }

    public int getForeground() {
        return background == 255 ? 0 : 255;
    }

    /**
     * Troca frente e fundo.
     */
    public IBinaryImage invert() {
        IBinaryImage img = duplicate();
        for (int pos = 0; pos < getSize(); pos++) {
            img.setPixel(pos, isPixelBackground(pos) ? getForeground() : background);
        }
        return img;
    }

    public IGrayScaleImage convertGrayScale() {
        IGrayScaleImage img = new GrayScaleImage(getWidth(), getHeight());
        for (int pos = 0; pos < getSize(); pos++) {
            img.setPixel(pos, getPixel(pos));
        }
        return img;
    }

    /**
     * @return numero de pixels de frente
     */
    public int getArea() {
        int area = 0;
        for (int pos = 0; pos < getSize(); pos++) {
            if (!isPixelBackground(pos)) {
                area++;
            }
        }
        return area;
    }

    public void setMatrix(int[][] matrix) {
        this.pixels = matrix;
    }

    /**
     * @return numero de pixels de frente em cada coluna
     */
    public int[] getHistogramXprojection() {
        int[] hist = new int[getWidth()];
        for (int x = 0; x < getWidth(); x++) {
            for (int y = 0; y < getHeight(); y++) {
                hist[x] += getPixelBinary(y, x);
            }
        }
        return hist;
    }

    /**
     * @return numero de pixels de frente em cada linha
     */
    public int[] getHistogramYprojection() {
        int[] hist = new int[getHeight()];
        for (int x = 0; x < getWidth(); x++) {
            for (int y = 0; y < getHeight(); y++) {
                hist[y] += getPixelBinary(y, x);
            }
        }
        return hist;
    }

    /**
     * @return por coluna, o y do pixel de frente mais baixo (maior y), ou -1
     */
    public int[] getBaseYProjection() {
        int[] base = new int[getWidth()];
        for (int x = 0; x < getWidth(); x++) {
            base[x] = -1;
            for (int y = 0; y < getHeight(); y++) {
                if (!isPixelBackground(x, y)) {
                    base[x] = y;
                }
            }
        }
        return base;
    }

    /**
     * @return por coluna, o y do pixel de frente mais alto (menor y), ou -1
     */
    public int[] getTopYProjection() {
        int[] top = new int[getWidth()];
        for (int x = 0; x < getWidth(); x++) {
            top[x] = -1;
            for (int y = getHeight() - 1; y >= 0; y--) {
                if (!isPixelBackground(x, y)) {
                    top[x] = y;
                }
            }
        }
        return top;
    }

    public void setPixel(int pos, int value) {
        pixels[pos % getWidth()][pos / getWidth()] = value;
    }

    public int getPixel(int pos) {
        return pixels[pos % getWidth()][pos / getWidth()];
    }

    public boolean isPixelBackground(int pos) {
        return getPixel(pos) == background;
    }

    public boolean isPixelBackground(int x, int y) {
        return pixels[x][y] == background;
    }

    public int getOriginX() {
        return originX;
    }

    public int getOriginY() {
        return originY;
    }

    public void setOrigin(int x, int y) {
        this.originX = x;
        this.originY = y;
    }

    /**
     * img refletida pela origem desta imagem: o pixel (x, y) recebe o de
     * (2 * origemX - x, 2 * origemY - y).
     */
    public IBinaryImage reflection(IBinaryImage img) {
        IBinaryImage imgOut = new BinaryImage(img.getWidth(), img.getHeight());
        imgOut.setBackground(img.getBackground());
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                int rx = 2 * originX - x;
                int ry = 2 * originY - y;
                if (ImageUtils.isIndexInImage(img, rx, ry)) {
                    imgOut.setPixel(x, y, img.getPixel(rx, ry));
                }
            }
        }
        return imgOut;
    }

    /**
     * A caixa em volta da frente, alargada pelas margens.
     */
    public BoundBox getBoundBox(int widthLeft, int widthRight, int heightTop, int heightBase) {
        int[] b = ImageUtils.imageBounds(this);
        BoundBox box = new BinaryBoundBox(this);
        box.setDimension(b[0] - widthLeft, b[1] - heightTop,
                b[2] - b[0] + 1 + widthLeft + widthRight, b[3] - b[1] + 1 + heightTop + heightBase, background);
        return box;
    }

    public Image createImage() {
        return convertGrayScale().createImage();
    }
}
