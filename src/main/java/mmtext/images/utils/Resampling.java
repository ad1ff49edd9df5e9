package mmtext.images.utils;

import mmtext.datastruct.Queue;
import mmtext.images.BinaryImage;
import mmtext.images.GrayScaleImage;
import mmtext.images.IBinaryImage;
import mmtext.images.IGrayScaleImage;

public class Resampling {

    /**
     * Rotacao pelo centro, como le MinimalBoundBox.getPixelRotation: o pixel
     * (w, h) recebe o pixel da origem no ponto da formula; fundo fora dela.
     */
    public static IBinaryImage rotationBinary(IBinaryImage img, double degrees) {
        IBinaryImage imgOut = new BinaryImage(img.getWidth(), img.getHeight());
        imgOut.setBackground(img.getBackground());
        imgOut.initImage(img.getBackground());
        double radian = Math.toRadians(degrees);
        double ct = Math.cos(radian);
        double st = Math.sin(radian);
        int hc = img.getHeight() / 2;
        int wc = img.getWidth() / 2;
        for (int w = 0; w < img.getWidth(); w++) {
            for (int h = 0; h < img.getHeight(); h++) {
                int nh = (int) ((h - hc) * ct - (w - wc) * st + hc);
                int nw = (int) ((h - hc) * st + (w - wc) * ct + wc);
                if (ImageUtils.isIndexInImage(img, nw, nh)) {
                    imgOut.setPixel(w, h, img.getPixel(nw, nh));
                }
            }
        }
        return imgOut;
    }

    /**
     * Cada pixel ainda em 256 (nao mapeado) recebe o valor do pixel mapeado
     * mais proximo, como imagem binaria.
     */
    public static IBinaryImage nearestNeighborInterpolationB(IGrayScaleImage img) {
        IGrayScaleImage imgG = nearestNeighborInterpolationG(img);
        IBinaryImage imgOut = new BinaryImage(img.getWidth(), img.getHeight());
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                imgOut.setPixel(x, y, imgG.getPixel(x, y));
            }
        }
        return imgOut;
    }

    /**
     * Cada pixel ainda em 256 (nao mapeado) recebe o valor do pixel mapeado
     * mais proximo (busca em largura a partir dos mapeados).
     */
    public static IGrayScaleImage nearestNeighborInterpolationG(IGrayScaleImage img) {
        IGrayScaleImage imgOut = new GrayScaleImage(img.getWidth(), img.getHeight());
        Queue<Pixel> q = new Queue<Pixel>();
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                imgOut.setPixel(x, y, img.getPixel(x, y));
                if (img.getPixel(x, y) != 256) {
                    q.enqueue(new Pixel(x, y));
                }
            }
        }
        while (!q.isEmpty()) {
            Pixel p = q.dequeue();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    int x = p.getX() + dx, y = p.getY() + dy;
                    if (ImageUtils.isIndexInImage(imgOut, x, y) && imgOut.getPixel(x, y) == 256) {
                        imgOut.setPixel(x, y, imgOut.getPixel(p.getX(), p.getY()));
                        q.enqueue(new Pixel(x, y));
                    }
                }
            }
        }
        return imgOut;
    }
}
