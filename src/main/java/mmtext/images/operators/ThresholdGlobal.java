/*
 * Otsu thresholding over the whole image. getIndexOtsu builds a histogram of gray levels and
 * indexOtsu picks the level; otsu then marks every pixel above that level as foreground. indexOtsu
 * is package-visible, and ThresholdLocal reuses it on window histograms.
 */
package mmtext.images.operators;

import mmtext.images.BinaryImage;
import mmtext.images.IBinaryImage;
import mmtext.images.IGrayScaleImage;

/**
 * Limiarizacao global de Otsu.
 */
public class ThresholdGlobal {
	private IGrayScaleImage img;

	public ThresholdGlobal(IGrayScaleImage img) {
		this.img = img;
	}

	/**
	 * @return o t que maximiza a variancia entre as classes <= t e > t
	 */
	public int getIndexOtsu() {
		// Levels must be non-negative, since the histogram has one slot for each value from 0 to
		// the maximum.
		int[] hist = new int[img.getPixelMax() + 1];
		for (int w = 0; w < img.getWidth(); w++)
			for (int h = 0; h < img.getHeight(); h++)
				hist[img.getPixel(w, h)]++;
		return indexOtsu(hist);
	}

	static int indexOtsu(int[] hist) {
		double total = 0, sum = 0;
		for (int i = 0; i < hist.length; i++) {
			total += hist[i];
			sum += (double) i * hist[i];
		}
		double w0 = 0, sum0 = 0, maxVar = -1;
		int index = 0;
		for (int t = 0; t < hist.length; t++) {
			w0 += hist[t];
			sum0 += (double) t * hist[t];
			double w1 = total - w0;
			// Levels that leave one class empty are skipped; if all pixels share one level, every
			// t is skipped and 0 is returned.
			if (w0 == 0 || w1 == 0)
				continue;
			double diff = sum0 / w0 - (sum - sum0) / w1;
			// e.g. histogram {2, 0, 2}: t=0 gives w0=2, w1=2, diff=0-2, var=16; t=1 ties at 16;
			// the strict > keeps the first, so 0 is returned.
			double var = w0 * w1 * diff * diff;
			if (var > maxVar) {
				maxVar = var;
				index = t;
			}
		}
		return index;
	}

	/**
	 * @return imagem binaria com frente (0) nos pixels > t, fundo 255
	 */
	public IBinaryImage otsu() {
		int t = getIndexOtsu();
		IBinaryImage imgOut = new BinaryImage(img.getWidth(), img.getHeight());
		for (int w = 0; w < img.getWidth(); w++)
			for (int h = 0; h < img.getHeight(); h++)
				if (img.getPixel(w, h) > t)
					imgOut.setPixel(w, h, imgOut.getForeground());
		return imgOut;
	}
}
