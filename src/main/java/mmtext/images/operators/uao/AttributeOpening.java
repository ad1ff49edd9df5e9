/*
 * Produces an attribute opening of a grayscale image from its max-tree. The tree is walked
 * breadth-first from root node 0 along son and brother links. Each node keeps its own gray level
 * when its attribute value reaches the threshold; otherwise it takes the level already given to
 * its parent, so it falls to the level of its nearest kept ancestor. Each pixel then takes the
 * output level of the node named by its labeled-image value. init must run before the root is
 * queued and seeded, and both entry points keep that order.
 */
package mmtext.images.operators.uao;

import java.util.LinkedList;
import java.util.Queue;

import mmtext.images.GrayScaleImage;
import mmtext.images.IGrayScaleImage;

/**
 * Abertura por atributo de uma imagem com base na Maxtree
 */
public class AttributeOpening {
	private IGrayScaleImage aoImage;
	private int[] ao_level;
	private Queue<Integer> Q;
	private MaxtreeBuilder mb;
	private Maxtree m;
	private double[] heights;

	void init(MaxtreeBuilder mBuilder) {
		mb = mBuilder;
		aoImage = new GrayScaleImage(mb.getLabeledImg().getWidth(), mb.getLabeledImg().getHeight());
		ao_level = new int[mb.getAttributeValues().length];
		Q = new LinkedList<Integer>();
		m = mb.getM();
		heights = mb.getAttributeValues();
	}

	public void printaoLevel() {
		for (int i = 0; i < ao_level.length; i++) {
			System.out.printf("ao[%d] = %d\n", i, ao_level[i]);
		}
	}

	public void printaoImage() {
		for (int h = 0; h < aoImage.getHeight(); h++) {
			for (int w = 0; w < aoImage.getWidth(); w++) {
				System.out.printf("%3d ", aoImage.getPixel(w, h));
			}
			System.out.println();
		}
	}

	/**
	 * Needs the root queued with its level already set. A node is dequeued only after its own
	 * level is assigned, so the parent value copied below is final. For example, with threshold 10
	 * a child whose attribute is 4 copies its parent's level, while one at exactly 10 keeps its
	 * own.
	 */
	public void computeaoLevel(int threshold) {
		while(!Q.isEmpty()) {
			int parentId = Q.poll();
			Node node = m.getNode(parentId);
			int currentId = node.getSonId();
			while(currentId != -1) {
				Q.add(currentId);
				if (heights[currentId] < threshold) {
					ao_level[currentId] = ao_level[parentId];
				} else {
					ao_level[currentId] = mb.getLevel().get(currentId);
				}
				node = m.getNode(currentId);
				currentId = node.getBrotherId();
			}
		}
	}

	public void generateaoImage() {
		for (int w = 0; w < aoImage.getWidth(); w++) {
			for (int h = 0; h < aoImage.getHeight(); h++) {
				aoImage.setPixel(w, h, ao_level[mb.getLabeledImg().getPixel(w, h)]);
			}
		}
	}

	public void runAttributeOpening(MaxtreeBuilder mb, int threshold) {
		init(mb);
		Q.add(0);
		ao_level[0] = mb.getLevel().get(0);
		computeaoLevel(threshold);
		generateaoImage();
	}
	
	public IGrayScaleImage run(IGrayScaleImage img, int typeParam, int paramValue) {
		MaxtreeBuilder mb = new MaxtreeBuilder();
		mb.buildMaxtree(img, typeParam);
		
		init(mb);
		Q.add(0);
		ao_level[0] = mb.getLevel().get(0);
		computeaoLevel(paramValue);
		generateaoImage();
		
		return getAoImage();
	}

	public int[] getAoLevel() {
		return ao_level;
	}

	public void setAoLevel(int[] aoLevel) {
		ao_level = aoLevel;
	}

	public Queue<Integer> getQ() {
		return Q;
	}

	public void setQ(Queue<Integer> q) {
		Q = q;
	}

	public MaxtreeBuilder getMb() {
		return mb;
	}

	public void setMb(MaxtreeBuilder mb) {
		this.mb = mb;
	}

	public Maxtree getM() {
		return m;
	}

	public void setM(Maxtree m) {
		this.m = m;
	}

	public IGrayScaleImage getAoImage() {
		return aoImage;
	}

	public void setAoImage(IGrayScaleImage aoImage) {
		this.aoImage = aoImage;
	}

}
