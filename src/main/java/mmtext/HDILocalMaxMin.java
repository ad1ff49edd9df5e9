/*
 * Binarizes a grayscale image in three passes over every pixel. First, a contrast map from 3x3
 * dilation and erosion is Otsu-thresholded into a mask E. Next, the mean and the standard
 * deviation of the image are taken over E's foreground pixels inside a 7x7 window. getMean must
 * run first, since getStandardDeviation reads its result. Finally, a pixel is set to 0 when enough
 * E pixels lie in its window and its value is small enough. Small components are then removed, and
 * the result is shown before it is returned.
 */
package mmtext;

import mmtext.images.BinaryImage;
import mmtext.images.FloatImage;
import mmtext.images.GrayScaleImage;
import mmtext.images.IBinaryImage;
import mmtext.images.IFloatImage;
import mmtext.images.IGrayScaleImage;
import mmtext.images.gui.WindowImages;
import mmtext.images.operators.MorphologicalOperator;
import mmtext.images.operators.ThresholdGlobal;
import mmtext.images.utils.ImageUtils;

public class HDILocalMaxMin {

	public static void main(String[] args) throws Exception 
	{
		MMTextBinarize.main(args);		
	}
	
	/**
	 * compute the O map, E map and binarize
	 * @param img
	 * @return
	 */
	public static IBinaryImage getBinary(IGrayScaleImage img)
	{		
		IBinaryImage se = MorphologicalOperator.createImageDecorator(255, 0, 3,3);				
		
		IGrayScaleImage imgDilate = MorphologicalOperator.dilation(img, se);
		IGrayScaleImage imgErode = MorphologicalOperator.erosion(img, se);		
		
		IGrayScaleImage D = new GrayScaleImage(img.getWidth(), img.getHeight());
		
		float max = img.getPixelMax();
		for(int	x = 0; x < img.getWidth(); x++)
		{
			for(int	y = 0; y < img.getHeight(); y++)
			{								
				// Contrast is (dilation - erosion) / (dilation + erosion), scaled by the image
				// maximum; the tiny constant avoids division by zero where both are 0. Dilation
				// 200, erosion 100 and max 255 give 85.
				float level = (float) 
					(( (imgDilate.getPixel(x,y) - imgErode.getPixel(x,y)) / (	imgDilate.getPixel(x ,y) + imgErode.getPixel(x ,y) + .0000001)) * max);										
				D.setPixel(x, y, (int)level);
			}
		}
		
		IBinaryImage E = new ThresholdGlobal(D).otsu();				
		
		se = MorphologicalOperator.createImageDecorator(255, 0, 7, 7);
		IFloatImage Emean = getMean(img,E,se);		
		IFloatImage Estd  = getStandardDeviation(img, E, Emean,se);
		
		
		IBinaryImage R = new BinaryImage(img.getWidth(), img.getHeight());
		
		// This is the least number of E pixels a window needs; an element of area 49 gives 4 by
		// integer division.
		int nMin = se.getArea()/12;
		
		for(int w = 0; w < img.getWidth(); w++){
			for(int h = 0; h < img.getHeight(); h++){
								
				int ne = 0;					
				// x and y are offsets from the window centre and advance with xx and yy, which
				// index the structuring element; for width 7, x runs from -3 to 3.
				int x=-se.getWidth()/2;
				
				for(int xx=0;xx<se.getWidth();xx++){	
					int y=-se.getHeight()/2;	
					for(int yy=0;yy<se.getHeight();yy++){ 
							// Neighbours outside the image or on background cells of the element
							// are skipped, so windows at the border count fewer pixels.
							if(ImageUtils.isIndexInImage(img, w+x, h+y) && !se.isPixelBackground(xx, yy))
							{
								if (!E.isPixelBackground(x+w, y+h))
								{									
									ne++;																										
								}							
							}
							y++;
					}
					x++;
				}																	
					
				// A pixel becomes 0 only when both hold: enough E pixels in the window, and a
				// value at most the local mean plus half the local deviation; otherwise it becomes
				// 255.
				if ((ne >= nMin) && (img.getPixel(w, h) <= (Emean.getPixel(w, h) + Estd.getPixel(w, h)/2)))
					R.setPixel(w, h, 0);
				else
					R.setPixel(w, h, 255);

			}
		}
		
		R = MorphologicalOperator.areaOpen(R, 20);
		WindowImages.show(R);
				
		return R;
	}			
	
	/**
	 * Return the SDI
	 * @param img
	 * @param E
	 * @param Emean
	 * @param se
	 * @return
	 */
	public static IFloatImage getStandardDeviation(IGrayScaleImage img, IBinaryImage E, IFloatImage Emean, IBinaryImage se){
		
		
		IFloatImage sd = new FloatImage(img.getWidth(), img.getHeight());
				
		for(int w = 0; w < img.getWidth(); w++){
			for(int h = 0; h < img.getHeight(); h++){
				
				float value = 0;
				int n = 0;
				
				int x=-se.getWidth()/2;
				for(int xx=0;xx<se.getWidth();xx++){
					int y=-se.getHeight()/2;	
					for(int yy=0;yy<se.getHeight();yy++){	
							if(ImageUtils.isIndexInImage(img, w+x, h+y) && !se.isPixelBackground(xx, yy))
							{
								if (!E.isPixelBackground(x+w, y+h)) {
									// Each neighbour's squared deviation is taken from the centre
									// pixel's mean, not from its own mean.
									value += Math.pow((img.getPixel(x+w, y+h) - Emean.getPixel(w, h)),2);																		
									n++;
								}
							}
							y++;
						
					}
					x++;
				}				
				// The root is truncated to an integer before it is stored in the float image.
				sd.setPixel(w, h, (int)Math.sqrt(value/n));
			}
		}		
		return sd;		
	}

	
	/**
	 * Return the EMI
	 * @param img
	 * @param E
	 * @param se
	 * @return
	 */
	public static IFloatImage getMean(IGrayScaleImage img, IBinaryImage E, IBinaryImage se){		
				
		IFloatImage means = new FloatImage(img.getWidth(), img.getHeight());		
		for(int w = 0; w < img.getWidth(); w++){
			for(int h = 0; h < img.getHeight(); h++){
				
				float value = 0;
				int n = 0;
				
				int x=-se.getWidth()/2;
				for(int xx=0;xx<	se.getWidth();xx++){
					int y=-se.getHeight()/2;	
					for(int yy=0;yy<se.getHeight();yy++){	
						if(ImageUtils.isIndexInImage(img, w+x, h+y) && !se.isPixelBackground(xx, yy))
						{
							if (!E.isPixelBackground(x+w, y+h)) {								
								value += img.getPixel(x+w, y+h);
								n++;
							}
						}						
						y++;
					}
					x++;
				}
				// When no E pixel falls in the window, that pixel of the mean image is left unset.
				if (n != 0)
				means.setPixel(w, h, value/n);
			}
		}
		
		return means;
	}
}
