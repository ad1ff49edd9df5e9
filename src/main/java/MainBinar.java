/*
 * Reads a grayscale image from the path in the first argument and binarizes it. It builds a
 * max-tree of the inverted image and runs an ultimate opening on it. The transform is then
 * thresholded by a local Otsu step seeded with a global Otsu index, and small components are
 * removed by area opening. The result is shown in a window.
 */
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import mmtext.images.GrayScaleImage;
import mmtext.images.IBinaryImage;
import mmtext.images.IGrayScaleImage;
import mmtext.images.gui.WindowImages;
import mmtext.images.operators.MorphologicalOperator;
import mmtext.images.operators.ThresholdGlobal;
import mmtext.images.operators.ThresholdLocal;
import mmtext.images.operators.uao.Attribute;
import mmtext.images.operators.uao.MaxtreeBuilder;
import mmtext.images.operators.uao.UltimateOpening;
import mmtext.images.utils.ImageBuilder;

public class MainBinar {

	public static void main(String[] args) throws Exception {
		try {
			File path = new File(args[0]);
			
			IGrayScaleImage img = new GrayScaleImage(ImageBuilder.convertToArray(ImageIO.read(path)));
			
			IBinaryImage imgResult;
			// The parameter given to runUO is half the height for images taller than 500 rows,
			// otherwise height minus one; 800 rows gives 400, 300 rows gives 299.
			if (img.getHeight() > 500)
			{
				imgResult = getBinary(img, img.getHeight()/2, 0);
			}
			else
			{
				imgResult = getBinary(img, img.getHeight()-1, 0);
			}
			
			// A second area opening of 20 runs on top of the one already done inside getBinary.
			imgResult = MorphologicalOperator.areaOpen(imgResult, 20);
			
			System.out.println("Feche a imagem para encerrar a execucao");
			WindowImages.show(imgResult,"Resultado da binarização");
		
		} catch (ArrayIndexOutOfBoundsException e) {

			// Any ArrayIndexOutOfBoundsException lands here, including the one from a missing
			// args[0], and the process exits with code -1.
			System.err.println("Algum parametro passado foi invalido.");
			System.err.println("Uso: java -jar Binarize.jar <diretorio da imagem>");
			System.err.println("Para mais detalhes consulte a monografia");
			System.err.println("");
			System.exit(-1);

		}

	}

	/**
	 * compute the O map and binarize with Otsu
	 * @param img
	 * @return
	 * @throws IOException 
	 */
	public static IBinaryImage getBinary(IGrayScaleImage img, int param, int k) throws IOException {
		UltimateOpening uo = new UltimateOpening();
		MaxtreeBuilder mb = new MaxtreeBuilder();
		
		// The image is inverted before the max-tree is built, so dark regions become the peaks
		// that the tree and the opening work on.
		mb.buildMaxtree(img.invert(), Attribute.HEIGHT);
		uo.runUO(mb, param);		
		IGrayScaleImage imgUAO = uo.getTransformImg();

		// The global Otsu index from the transform image is the input to the local Otsu
		// thresholding.
		int indexT = new ThresholdGlobal(imgUAO).getIndexOtsu();
		IBinaryImage imgRb = new ThresholdLocal(imgUAO).otsuLocal(indexT);
		IBinaryImage imgRbArea = MorphologicalOperator.areaOpen(imgRb, 20);
		return imgRbArea;
	}
}
