/*
 * Builds a max-tree of a grayscale image by flooding out from its darkest pixel, using a priority
 * stack that serves the brightest queued level. A node id indexes, in step, the gray-level list,
 * the attribute list and the tree storage. labsBranch holds the node open at each gray level on
 * the branch being flooded. labeledImg maps each pixel to the node it joined. After flooding, each
 * node's bounding box and area become one attribute value.
 */
package mmtext.images.operators.uao;

import java.util.ArrayList;

import mmtext.images.GrayScaleImage;
import mmtext.images.IGrayScaleImage;
import mmtext.images.utils.ImageUtils;
import mmtext.images.utils.Pixel;

/**
 * Constucao da Maxtree a partir de uma imagem de entrada
 */
public class MaxtreeBuilder {
	private PriorityStack stack;
	private Maxtree m;
	private int nodeId;
	private IGrayScaleImage labeledImg;
	private int[] labsBranch;
	private ArrayList<Integer> level;
	private ArrayList<Attribute> attributes;
	private double[] attributeValues;
	private int type;

	/**
	 * Node 0 is reserved for the root, so nodeId starts at 1. Here -1 marks unvisited pixels and
	 * gray levels with no open node. Pixel values must lie in 0..255 to index labsBranch.
	 */
	public void init(IGrayScaleImage imgIn) {
		stack = new PriorityStack();
		m = new Maxtree();
		m.init(imgIn.getWidth() * imgIn.getHeight());
		m.addPage();
		nodeId = 1;
		labeledImg = new GrayScaleImage(imgIn.getWidth(), imgIn.getHeight());
		for (int w = 0; w < labeledImg.getWidth(); w++) {
			for (int h = 0; h < labeledImg.getHeight(); h++) {
				labeledImg.setPixel(w, h, -1);
			}
		}
		labsBranch = new int[256];
		for (int i = 0; i < 256; i++) {
			labsBranch[i] = -1;
		}
		level = new ArrayList<Integer>();
		attributes = new ArrayList<Attribute>();
	}

	public void printLabeledImg() {
		for (int h = 0; h < labeledImg.getHeight(); h++) {
			for (int w = 0; w < labeledImg.getWidth(); w++) {
				System.out.printf("%3d ", labeledImg.getPixel(w, h));
			}
			System.out.println();
		}
	}

	/**
	 * Scans columns left to right, each column top to bottom; the strict comparison keeps the
	 * earliest of equal minima.
	 */
	public Pixel lowestPixel(IGrayScaleImage imgIn) {
		int lowest = 256, x = 0, y = 0;
		for (int w = 0; w < imgIn.getWidth(); w++) {
			for (int h = 0; h < imgIn.getHeight(); h++) {
				if (imgIn.getPixel(w, h) < lowest) {
					lowest = imgIn.getPixel(w, h);
					x = w;
					y = h;
				}
			}
		}
		Pixel p = new Pixel(x, y);
		return p;
	}

	/**
	 * Makes node nodeId the first son of the node open at parentValue, with the old first son
	 * becoming its brother; the caller advances nodeId.
	 */
	public void nextLabelHigher(int parentValue, int value) {
		Node node = new Node();
		level.add(value);
		node.setBrotherId(m.getNode(labsBranch[parentValue]).getSonId());
		node.setSonId(-1);
		m.setNode(node, nodeId);
		m.getNode(labsBranch[parentValue]).setSonId(nodeId);
	}

	/**
	 * Finds the nearest lower gray level with an open node, which becomes the parent of the new
	 * node.
	 */
	public int levelOfParentOf(int value) {
		int i = value - 1;
		while (labsBranch[i] == -1) {
			i--;
		}
		return i;
	}

	/**
	 * Splices the new node between the open node at the nearest lower level and that node's first
	 * son. The new node takes the son's place in the sibling chain, and the son becomes its only
	 * child. The son's brother must be read before it is cleared.
	 */
	public void nextLabelLower(int value) {
		Node node = new Node();
		level.add(value);
		int l = levelOfParentOf(value);
		node.setBrotherId(m.getNode(m.getNode(labsBranch[l]).getSonId()).getBrotherId());
		node.setSonId(m.getNode(labsBranch[l]).getSonId());
		m.setNode(node, nodeId);
		m.getNode(m.getNode(labsBranch[l]).getSonId()).setBrotherId(-1);
		m.getNode(labsBranch[l]).setSonId(nodeId);
	}

	public void attributesCompute() {
		attributeValues = new double[attributes.size()];
		for (int i = 0; i < attributes.size(); i++) {
			attributeValues[i] = attributes.get(i).compute();
		}
	}

	/**
	 * Floods the open node at its gray level until that level's stack is empty. It then closes the
	 * level and returns the nearest lower open level, or -1 if there is none.
	 */
	public int flood(IGrayScaleImage imgIn, int currentNode) {
		int currentLevel = level.get(currentNode);
		while (!stack.getS().get(currentLevel).isEmpty()) {
			Pixel p = stack.pop();
			// Cases 0 to 3 are the edge neighbours and 4 to 7 are the diagonals, giving
			// 8-connectivity.
			for (int count = 0; count < 8; count++) {
				int x = p.getX(), y = p.getY();
				if (count == 0)
					x--;
				if (count == 1)
					x++;
				if (count == 2)
					y++;
				if (count == 3)
					y--;
				if (count == 4) {
					x++;
					y--;
				}
				if (count == 5) {
					x++;
					y++;
				}
				if (count == 6) {
					x--;
					y++;
				}
				if (count == 7) {
					x--;
					y--;
				}
				if (ImageUtils.isIndexInImage(imgIn, x, y) && labeledImg.getPixel(x, y) == -1) {
					// A brighter neighbour starts a new child of the node open at p's level. Any
					// other neighbour joins the node open at its own level, widening that node's
					// box and adding 1 to its area. If no node is open at that level, a node is
					// spliced in below instead.
					if (imgIn.getPixel(x, y) > imgIn.getPixel(p.getX(), p.getY())) {
						nextLabelHigher(imgIn.getPixel(p.getX(), p.getY()), imgIn.getPixel(x, y));
						labsBranch[imgIn.getPixel(x, y)] = nodeId;
						labeledImg.setPixel(x, y, nodeId);
						Attribute a = new Attribute(type);
						a.setyMax(y);
						a.setyMin(y);
						a.setxMax(x);
						a.setxMin(x);
						a.setArea(1);
						attributes.add(a);
						nodeId++;
					} else if (labsBranch[imgIn.getPixel(x, y)] == -1) {
						nextLabelLower(imgIn.getPixel(x, y));
						labsBranch[imgIn.getPixel(x, y)] = nodeId;
						labeledImg.setPixel(x, y, nodeId);
						Attribute a = new Attribute(type);
						a.setyMax(y);
						a.setyMin(y);
						a.setxMax(x);
						a.setxMin(x);
						a.setArea(1);
						attributes.add(a);
						nodeId++;
					} else {
						int index = labsBranch[imgIn.getPixel(x, y)];
						labeledImg.setPixel(x, y, index);
						if (attributes.get(index).getyMax() < y) {
							attributes.get(index).setyMax(y);
						}
						if (attributes.get(index).getyMin() > y) {
							attributes.get(index).setyMin(y);
						}
						if (attributes.get(index).getxMin() > x) {
							attributes.get(index).setxMin(x);
						}
						if (attributes.get(index).getxMax() < x) {
							attributes.get(index).setxMax(x);
						}
						attributes.get(index).setArea(attributes.get(index).getArea() + 1);
					}
					Pixel pNext = new Pixel(x, y);
					stack.push(pNext, imgIn.getPixel(x, y));
					// A brighter neighbour's branch is flooded at once. Each finished node's box
					// and area merge into the node open at the returned level, and that node is
					// then flooded in turn. For example, at level 5 with neighbour 9 and node 7
					// open, flooding 9 returns 7 and 9 merges into 7. Flooding 7 then returns 5,
					// which ends the loop.
					if (imgIn.getPixel(x, y) > imgIn.getPixel(p.getX(), p.getY())) {
						int k = imgIn.getPixel(x, y);
						int floodNode = labsBranch[k];
						while (k != currentLevel) {
							k = flood(imgIn, floodNode);
							if (attributes.get(labsBranch[k]).getyMax() < attributes.get(floodNode).getyMax()) {
								attributes.get(labsBranch[k]).setyMax(attributes.get(floodNode).getyMax());
							}
							if (attributes.get(labsBranch[k]).getyMin() > attributes.get(floodNode).getyMin()) {
								attributes.get(labsBranch[k]).setyMin(attributes.get(floodNode).getyMin());
							}
							if (attributes.get(labsBranch[k]).getxMax() < attributes.get(floodNode).getxMax()) {
								attributes.get(labsBranch[k]).setxMax(attributes.get(floodNode).getxMax());
							}
							if (attributes.get(labsBranch[k]).getxMin() > attributes.get(floodNode).getxMin()) {
								attributes.get(labsBranch[k]).setxMin(attributes.get(floodNode).getxMin());
							}
							attributes.get(labsBranch[k]).setArea(attributes.get(labsBranch[k]).getArea() + attributes.get(floodNode).getArea());
							floodNode = labsBranch[k];
						}
					}
				}
			}
		}
		// Closing the level lets a later pixel of this gray value, reached from a lower node, open
		// a new node instead of joining this one.
		int k = currentLevel - 1; 
		while (k >= 0 && labsBranch[k] == -1) {
			k--;
		}
		labsBranch[currentLevel] = -1;
		return k;
	}

	/** 
	 * imgIn: Entrada da imagem, deve ser uma imagem discreta em tons de cinza.
	 * type: Tipo de atributo a ser calculado
	 */
	public void buildMaxtree(IGrayScaleImage imgIn, int type) {
		// The darkest pixel seeds root node 0 with a one-pixel box and area 1. Flooding the root
		// builds the whole tree before the attribute values are computed.
		this.type = type;
		init(imgIn);
		Pixel p = lowestPixel(imgIn);
		int currentLevel = imgIn.getPixel(p.getX(), p.getY());
		stack.push(p, currentLevel);
		labsBranch[currentLevel] = 0;
		labeledImg.setPixel(p.getX(), p.getY(), 0);
		level.add(currentLevel);
		Attribute a = new Attribute(type);
		a.setyMax(p.getY());
		a.setyMin(p.getY());
		a.setxMin(p.getX());
		a.setxMax(p.getX());
		a.setArea(1);
		attributes.add(a);
		
		flood(imgIn, 0);
		attributesCompute();
	}	
	
	public void printAttributes() { 
		for (int i = 0; i < attributeValues.length; i++) {
			System.out.print(i + ": " + attributeValues[i] + "\n");
		}
	}

	public PriorityStack getStack() {
		return stack;
	}

	public void setStack(PriorityStack stack) {
		this.stack = stack;
	}

	public Maxtree getM() {
		return m;
	}

	public void setM(Maxtree m) {
		this.m = m;
	}

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	public ArrayList<Integer> getLevel() {
		return level;
	}

	public void setLevel(ArrayList<Integer> level) {
		this.level = level;
	}

	public int[] getLabsBranch() {
		return labsBranch;
	}

	public void setLabsBranch(int[] labsBranch) {
		this.labsBranch = labsBranch;
	}

	public ArrayList<Attribute> getYValues() {
		return attributes;
	}

	public void setYValues(ArrayList<Attribute> yValues) {
		this.attributes = yValues;
	}

	public IGrayScaleImage getLabeledImg() {
		return labeledImg;
	}

	public void setLabeledImg(IGrayScaleImage labeledImg) {
		this.labeledImg = labeledImg;
	}

	public ArrayList<Attribute> getyValues() {
		return attributes;
	}

	public void setyValues(ArrayList<Attribute> yValues) {
		this.attributes = yValues;
	}

	public ArrayList<Attribute> getAttributes() {
		return attributes;
	}

	public void setAttributes(ArrayList<Attribute> attributes) {
		this.attributes = attributes;
	}

	public double[] getAttributeValues() {
		return attributeValues;
	}

	public void setAttributeValues(double[] attributeValues) {
		this.attributeValues = attributeValues;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	
}
