package mmtext.images.utils;

import java.awt.Color;

import mmtext.images.IBinaryImage;
import mmtext.images.IImage;

public class ImageUtils {

    public static boolean isIndexInImage(IImage img, int x, int y) {
        return x >= 0 && y >= 0 && x < img.getWidth() && y < img.getHeight();
    }

    /**
     * Cor do rotulo: matizes espalhados pela razao aurea, nunca preta.
     *
     * @param label rotulo
     * @param count numero de rotulos (o espalhamento nao depende dele)
     */
    public static Color getColor(int label, int count) {
        return Color.getHSBColor((float) ((label * 0.618033988749895) % 1.0), 1f, 1f);
    }

    /**
     * @param type 1: distancia euclidiana
     */
    public static double distance(double x1, double y1, double x2, double y2, int type) {
        return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * @return {xMin, yMin, xMax, yMax} da frente
     */
    public static int[] imageBounds(IBinaryImage img) {
        int[] bounds = {img.getWidth(), img.getHeight(), -1, -1};
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                if (!img.isPixelBackground(x, y)) {
                    bounds[0] = Math.min(bounds[0], x);
                    bounds[1] = Math.min(bounds[1], y);
                    bounds[2] = Math.max(bounds[2], x);
                    bounds[3] = Math.max(bounds[3], y);
                }
            }
        }
        return bounds;
    }
}
