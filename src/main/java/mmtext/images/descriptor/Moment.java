package mmtext.images.descriptor;

import java.awt.Point;

import mmtext.images.IBinaryImage;

/**
 * Momentos da frente de uma imagem binaria.
 */
public class Moment {

    /**
     * @return media de x e de y da frente
     */
    public static Point getCentroid(IBinaryImage img) {
        double sx = 0, sy = 0;
        int n = 0;
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                if (!img.isPixelBackground(x, y)) {
                    sx += x;
                    sy += y;
                    n++;
                }
            }
        }
        return new Point((int) Math.round(sx / n), (int) Math.round(sy / n));
    }

    /**
     * Orientacao do eixo principal da frente pelos momentos centrais de
     * segunda ordem, em coordenadas da imagem (y para baixo).
     */
    public static double getOrientationEstimationInRadian(IBinaryImage img) {
        double n = 0, sx = 0, sy = 0, sxy = 0, sxx = 0, syy = 0;
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                if (!img.isPixelBackground(x, y)) {
                    n++;
                    sx += x;
                    sy += y;
                    sxy += x * y;
                    sxx += x * x;
                    syy += y * y;
                }
            }
        }
        double mu11 = sxy - sx * sy / n;
        double mu20 = sxx - sx * sx / n;
        double mu02 = syy - sy * sy / n;
        return 0.5 * Math.atan2(2 * mu11, mu20 - mu02);
    }

    /**
     * A orientacao em graus em [0, 360), no sentido anti-horario (y para
     * cima): o angulo em que getPixelRotation deixa o eixo horizontal.
     */
    public static double toDegreesForRegionText(double radians) {
        return ((-Math.toDegrees(radians)) % 360 + 360) % 360;
    }
}
