package mmtext.images.operators;

import java.util.ArrayList;

import mmtext.datastruct.Stack;
import mmtext.images.BinaryImage;
import mmtext.images.GrayScaleImage;
import mmtext.images.IBinaryImage;
import mmtext.images.IGrayScaleImage;
import mmtext.images.IRGBImage;
import mmtext.images.RGBImage;
import mmtext.images.utils.ImageUtils;
import mmtext.images.utils.Pixel;

/**
 * Morphological operators on binary and grayscale images; a structuring element is centred at
 * (width/2, height/2), so a 3-wide element covers offsets -1..1 and a 4-wide one -2..1.
 */
public class MorphologicalOperator {

	// Operações com valores cinzas - Min/Max filtering
	//erosão
	public static IGrayScaleImage erosion(IGrayScaleImage img, IBinaryImage se){
		IGrayScaleImage imgM = new GrayScaleImage(img.getWidth(),img.getHeight());
		int x,y;
		for(int w = 0; w<img.getWidth();w++)
			for(int h = 0;h<img.getHeight();h++){
				int min = Integer.MAX_VALUE;
				x = -se.getWidth()/2;
				for(int x1 = 0;x1<se.getWidth();x1++,x++){
					y = -se.getHeight()/2;
					for(int y1 = 0;y1<se.getHeight();y1++,y++)
						if(se.getPixel(x1,y1) == se.getForeground() && ImageUtils.isIndexInImage(img,w+x,h+y))
							if(min>img.getPixel(w+x,h+y))
								min = img.getPixel(w+x,h+y);
						
				}
				imgM.setPixel(w,h,min);
			}
		return imgM;
	}

	//dilatação
	public static IGrayScaleImage dilation(IGrayScaleImage img, IBinaryImage se){
		IGrayScaleImage imgM = new GrayScaleImage(img.getWidth(),img.getHeight());
		int x,y;
		for(int w = 0; w<img.getWidth();w++)
			for(int h = 0;h<img.getHeight();h++){
				// Stays Integer.MIN_VALUE, and is written, when no foreground cell of se falls
				// inside the image.
				int max = Integer.MIN_VALUE;
				x = -se.getWidth()/2;
				for(int x1 = 0;x1<se.getWidth();x1++,x++){
					y = -se.getHeight()/2;
					for(int y1 = 0;y1<se.getHeight();y1++,y++)
						if(se.getPixel(x1,y1) == se.getForeground() && ImageUtils.isIndexInImage(img,w+x,h+y))
							if(max<img.getPixel(w+x,h+y))
								max = img.getPixel(w+x,h+y);
						
				}
				imgM.setPixel(w,h,max);
			}
		return imgM;
	}	
	//dilatação
	public static IBinaryImage dilation(IBinaryImage img, IBinaryImage seOrinal){
		int foreGround = img.getForeground();
		IBinaryImage imgM = new BinaryImage(img.getWidth(),img.getHeight());
		imgM.setBackground(img.getBackground());
		imgM.initImage(img.getBackground());	
		IBinaryImage se = seOrinal.reflection(seOrinal);
		// Reflection is followed by restoring the original origin so the shift below uses the
		// caller's origin.
		se.setOrigin(seOrinal.getOriginX(), seOrinal.getOriginY());
		// Output shift relative to the centre: a 5-wide element with origin 2 gives 0, with origin
		// 0 gives -2.
		int xOrigem = (se.getOriginX()-se.getWidth()/2);
		int yOrigem = (se.getOriginY()-se.getHeight()/2);		
		int x,y,xx,yy;
		
		//analisa a imagem
		for(int w = 0; w<img.getWidth()+se.getWidth();w++)
			for(int h = 0;h<img.getHeight()+se.getHeight();h++){
				//aplica o se
				x = -se.getWidth()/2;
				// w and h run up to one element size past the image so shifted writes can still
				// reach the far border.
				for(xx = 0;xx<se.getWidth();xx++,x++){
					y = -se.getHeight()/2;
					for(yy = 0;yy<se.getHeight();yy++,y++){ 
						if(ImageUtils.isIndexInImage(img,w+x,h+y)){ 
						if((img.getPixel(w+x,h+y) == foreGround || se.getPixel(xx,yy) == -1) &&  //se imagem == foreground ou se == ignore
						   se.getPixel(xx,yy) == foreGround &&  //e se == foreground
						   ImageUtils.isIndexInImage(imgM,w+xOrigem,h+yOrigem)) //e dentro dos limites da imagem 
							imgM.setPixel(w+xOrigem,h+yOrigem,foreGround);
						}
					}							
				}
			}

		return imgM;
	}
	//dilatação com bounding box
	public static IBinaryImage dilationBoundBox(IBinaryImage img, 
			                                   IBinaryImage seOrinal,
			                                   int w1,
			                                   int h1,
			                                   int w2,
			                                   int h2){
		int foreGround = img.getForeground();
		IBinaryImage imgM = new BinaryImage(img.getWidth(),img.getHeight());
		imgM.setBackground(img.getBackground());
		imgM.initImage(img.getBackground());	
		IBinaryImage se = seOrinal.reflection(seOrinal);
		se.setOrigin(seOrinal.getOriginX(), seOrinal.getOriginY());
		int xOrigem = (se.getOriginX()-se.getWidth()/2);
		int yOrigem = (se.getOriginY()-se.getHeight()/2);		
		int x,y,xx,yy;
		

		
		
		//analisa a imagem
		for(int w = 0; w<img.getWidth()+se.getWidth();w++)
			for(int h = 0;h<img.getHeight()+se.getHeight();h++){
				//aplica o se
				x = -se.getWidth()/2;
				for(xx = 0;xx<se.getWidth();xx++,x++){
					y = -se.getHeight()/2;
					for(yy = 0;yy<se.getHeight();yy++,y++){ 
						if(ImageUtils.isIndexInImage(img,w+x,h+y)){ 
						// Only input pixels inside the inclusive box [w1,w2] x [h1,h2] can produce
						// output foreground.
						if(w+x>=w1 &&w+x<=w2 && h+y>=h1 && h+y<=h2){
						if((img.getPixel(w+x,h+y) == foreGround || se.getPixel(xx,yy) == -1) &&  //se imagem == foreground ou se == ignore
						   se.getPixel(xx,yy) == foreGround &&  //e se == foreground
						   ImageUtils.isIndexInImage(imgM,w+xOrigem,h+yOrigem)) //e dentro dos limites da imagem 
							imgM.setPixel(w+xOrigem,h+yOrigem,foreGround);
						}
						}
					}							
				}
			}

		return imgM;
	}
	
	//etiquetando imagens usando pilha
	public static IGrayScaleImage getLabeling8ConnectedByStackGrayScale(IBinaryImage imgIn) {
		IBinaryImage img = imgIn.duplicate();
		IGrayScaleImage imgOut = new GrayScaleImage(img.getWidth(),img.getHeight());
		int labeling = 0;
		
		Stack<Pixel> q;
		Pixel p;
		//analisa a imagem para achar objetos
		for (int w=0; w< img.getWidth(); w++)
			for (int h=0; h<img.getHeight(); h++)
				if (img.getPixel(w,h) == img.getForeground()){ //encontrou um objeto
					++labeling;  //proximo valor
					q= new Stack<Pixel>();  //cria a pilha de busca de objeto
					q.push(new Pixel(w,h)); //adiciona o ponto a pilha
					while (!q.isEmpty()){ //enquanto nao terminou a busca
						
						p = q.pop(); //extrai o ultimo pixel adicionado
						// Neighbours are pushed without bounds checks, so out-of-image or
						// already-visited coordinates are filtered here when popped.
						if (ImageUtils.isIndexInImage(img, p.getX(), p.getY()) && img.getPixel(p.getX(), p.getY()) == img.getForeground() ){	//e se comparando e/ou adicionando os vizinhos dele
							imgOut.setPixel(p.getX(), p.getY(), labeling); //marca o pixel na imagem
							// Marking as -1 keeps a pixel from being labelled twice; this assumes
							// -1 is never the foreground value.
							img.setPixel(p.getX(), p.getY(), -1);//coloca ele como ignorado
							//coloca as coordenadas dos vizinhos na pilha de visita

							q.push(new Pixel(p.getX()-1, p.getY()-1));
							q.push(new Pixel(p.getX()  , p.getY()-1));
							q.push(new Pixel(p.getX()-1, p.getY()));
							q.push(new Pixel(p.getX()+1, p.getY()+1));
							q.push(new Pixel(p.getX(), p.getY()+1));
							q.push(new Pixel(p.getX()+1, p.getY()));      	
							q.push(new Pixel(p.getX()+1, p.getY()-1));
							q.push(new Pixel(p.getX()-1, p.getY()+1));

						}
					}
				}	
		return imgOut;
	}	
	
	/**
	 * Same traversal as the grayscale labelling, but each label is turned into a colour instead of
	 * a number.
	 */
	public static IRGBImage getLabeling8ConnectedByStackColor(IBinaryImage imgIn) {
		IBinaryImage img = imgIn.duplicate();
		IRGBImage imgOut = new RGBImage(img.getWidth(),img.getHeight());
		int labeling = 0;		
		Stack<Pixel> q;
		Pixel p;
		//analisa a imagem para achar objetos
		for (int w=0; w< img.getWidth(); w++)
			for (int h=0; h<img.getHeight(); h++)
				if (img.getPixel(w,h) == img.getForeground()){ //encontrou um objeto
					++labeling;  //proximo valor
					q= new Stack<Pixel>();  //cria a pilha de busca de objeto
					q.push(new Pixel(w,h)); //adiciona o ponto a pilha
					while (!q.isEmpty()){ //enquanto nao terminou a busca
						
						p = q.pop(); //extrai o ultimo pixel adicionado
						if (ImageUtils.isIndexInImage(img, p.getX(), p.getY()) && img.getPixel(p.getX(), p.getY()) == img.getForeground() ){	//e se comparando e/ou adicionando os vizinhos dele
							imgOut.setPixel(p.getX(), p.getY(), ImageUtils.getColor(labeling,1000)); //marca o pixel na imagem
							img.setPixel(p.getX(), p.getY(), -1);//coloca ele como ignorado
							//coloca as coordenadas dos vizinhos na pilha de visita

							q.push(new Pixel(p.getX()-1, p.getY()-1));
							q.push(new Pixel(p.getX()  , p.getY()-1));
							q.push(new Pixel(p.getX()-1, p.getY()));
							q.push(new Pixel(p.getX()+1, p.getY()+1));
							q.push(new Pixel(p.getX(), p.getY()+1));
							q.push(new Pixel(p.getX()+1, p.getY()));      	
							q.push(new Pixel(p.getX()+1, p.getY()-1));
							q.push(new Pixel(p.getX()-1, p.getY()+1));

						}
					}
				}	
		return imgOut;
	}	

	/**
	 * Keeps components of at least area pixels. With area <= 0 every pixel is copied.
	 */
	public static IBinaryImage areaOpen(IBinaryImage img, int area){
		IGrayScaleImage imgLabel = getLabeling8ConnectedByStackGrayScale(img);
		int max = imgLabel.getPixelMax();
		// Indexed by label value 0..max, giving the pixel count of each label.
		int[] hist = new int[max+1];
		for(int w = 0; w<imgLabel.getWidth();w++)
			for(int h = 0;h<imgLabel.getHeight();h++)
				hist[imgLabel.getPixel(w, h)]++;
		IBinaryImage imgOut = new BinaryImage(imgLabel.getWidth(), imgLabel.getHeight());
		imgOut.setBackground(img.getBackground());
		imgOut.initImage(img.getBackground());
		for(int w = 0; w<imgOut.getWidth();w++)
			for(int h = 0;h<imgOut.getHeight();h++)
				if(hist[imgLabel.getPixel(w, h)]>=area)
					imgOut.setPixel(w, h, img.getPixel(w, h));
		return imgOut;
	}
	
	
	/**
	 * One entry per 8-connected component, in discovery order: rows spanned, e.g. y from 3 to 7
	 * gives 5.
	 */
	public static ArrayList<Integer> getHeights(IBinaryImage imgIn){
		IBinaryImage img = imgIn.duplicate();
		ArrayList<Integer> list = new ArrayList<Integer>();
		IGrayScaleImage imgOut = new GrayScaleImage(img.getWidth(),img.getHeight());
		int labeling = 0;
		
		Stack<Pixel> q;
		Pixel p;
		//analisa a imagem para achar objetos
		for (int w=0; w< img.getWidth(); w++)
			for (int h=0; h<img.getHeight(); h++)
				if (img.getPixel(w,h) == img.getForeground()){ //encontrou um objeto
					++labeling;  //proximo valor
					q= new Stack<Pixel>();  //cria a pilha de busca de objeto
					q.push(new Pixel(w,h)); //adiciona o ponto a pilha
					int max = 0;
					// Starts above any valid row so the first visited pixel sets both min and max.
					int min = img.getHeight();
					while (!q.isEmpty()){ //enquanto nao terminou a busca
						
						p = q.pop(); //extrai o ultimo pixel adicionado
						if (ImageUtils.isIndexInImage(img, p.getX(), p.getY()) && img.getPixel(p.getX(), p.getY()) == img.getForeground() ){	//e se comparando e/ou adicionando os vizinhos dele
							imgOut.setPixel(p.getX(), p.getY(), labeling); //marca o pixel na imagem
							img.setPixel(p.getX(), p.getY(), -1);//coloca ele como ignorado
							//coloca as coordenadas dos vizinhos na pilha de visita

							q.push(new Pixel(p.getX()-1, p.getY()-1));
							q.push(new Pixel(p.getX()  , p.getY()-1));
							q.push(new Pixel(p.getX()-1, p.getY()));
							q.push(new Pixel(p.getX()+1, p.getY()+1));
							q.push(new Pixel(p.getX(), p.getY()+1));
							q.push(new Pixel(p.getX()+1, p.getY()));      	
							q.push(new Pixel(p.getX()+1, p.getY()-1));
							q.push(new Pixel(p.getX()-1, p.getY()+1));
							if(p.getY()>max)
								max = p.getY();
							if(p.getY()<min)
								min = p.getY();
						}
					}
					list.add(max-min+1);
				}	
		return list;
	}	
	
	/**
	 * Output has img1's size, so img2 must be at least as large. Any pixel not background in
	 * either image gets img1's foreground value.
	 */
	public static IBinaryImage union(IBinaryImage img1, IBinaryImage img2){
		IBinaryImage imgOut = new BinaryImage(img1.getWidth(), img1.getHeight());
		imgOut.setBackground(img1.getBackground());
		for(int i=0;i<img1.getWidth();i++)
			for(int j=0;j<img1.getHeight();j++)
				imgOut.setPixel(i,j,(img1.isPixelBackground(i, j) && img2.isPixelBackground(i, j) 
							? img1.getBackground() : img1.getForeground())); 
		return imgOut;
	}
	
	/**
	 * n x m element filled entirely with foreground. The origin at (n/2, m/2) gives a zero shift
	 * in binary dilation; for even n it is right of centre, e.g. n=4 gives 2.
	 */
	public static IBinaryImage createImageDecorator(int background, int foreground, int n, int m){
		IBinaryImage se = new BinaryImage(n,m);
		se.setOrigin(n/2,m/2);
		se.setBackground(background);
		se.initImage(foreground);
		return se;
	}

}
