package mmtext.images.operators;

import java.util.Arrays;

import mmtext.images.BinaryImage;
import mmtext.images.IBinaryImage;
import mmtext.images.IGrayScaleImage;
import mmtext.images.utils.ImageUtils;

/**
 * Limiarizacao local de Otsu numa janela fixa.
 */
public class ThresholdLocal {
	private static final int WINDOW = 15;
	private IGrayScaleImage img;

	public ThresholdLocal(IGrayScaleImage img) {
		this.img = img;
	}

	/**
	 * Cada pixel e comparado com o limiar de Otsu da janela 15 x 15 em volta
	 * dele, nunca menor que indexT.
	 * @return imagem binaria com frente (0) nos pixels > limiar, fundo 255
	 */
	public IBinaryImage otsuLocal(int indexT) {
		IBinaryImage imgOut = new BinaryImage(img.getWidth(), img.getHeight());
		int[] hist = new int[img.getPixelMax() + 1];
		for (int w = 0; w < img.getWidth(); w++)
			for (int h = 0; h < img.getHeight(); h++) {
				Arrays.fill(hist, 0);
				for (int x = w - WINDOW / 2; x <= w + WINDOW / 2; x++)
					for (int y = h - WINDOW / 2; y <= h + WINDOW / 2; y++)
						if (ImageUtils.isIndexInImage(img, x, y))
							hist[img.getPixel(x, y)]++;
				int t = Math.max(ThresholdGlobal.indexOtsu(hist), indexT);
				if (img.getPixel(w, h) > t)
					imgOut.setPixel(w, h, imgOut.getForeground());
			}
		return imgOut;
	}
}
