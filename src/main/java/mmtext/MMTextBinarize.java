/*
 * Reads the image file named by the first argument, converts it to gray levels and hands it to
 * HDILocalMaxMin.getBinary; a missing argument prints the usage text and exits with status -1.
 */
package mmtext;

import java.io.File;

import javax.imageio.ImageIO;

import mmtext.images.GrayScaleImage;
import mmtext.images.IGrayScaleImage;
import mmtext.images.utils.ImageBuilder;

public class MMTextBinarize {

	public static void main(String[] args) throws Exception {
		try {
			// With no arguments, args[0] throws the exception caught below, which is how the usage
			// message is reached.
			File path = new File(args[0]);

			IGrayScaleImage img = new GrayScaleImage(ImageBuilder.convertToArray(ImageIO.read(path)));

			System.out.println("Feche a imagem para encerrar a execucao");
			HDILocalMaxMin.getBinary(img);

		} catch (ArrayIndexOutOfBoundsException e) {

			System.err.println("Algum parametro passado foi invalido.");
			System.err.println("Uso: java -cp Binarize.jar mmtext.HDILocalMaxMin <diretorio da imagem>");
			System.err.println("Para mais detalhes consulte a monografia");
			System.err.println("");
			System.exit(-1);

		}
	}
}
