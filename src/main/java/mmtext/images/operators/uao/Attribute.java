package mmtext.images.operators.uao;

/**
 * Atributo de um no da Maxtree: caixa (xMin, xMax, yMin, yMax) e area.
 */
public class Attribute {
	public static final int HEIGHT = 1;
	public static final int WIDTH = 2;
	public static final int AREA = 3;

	private int type;
	private int xMin;
	private int xMax;
	private int yMin;
	private int yMax;
	private int area;

	public Attribute(int type) {
		this.type = type;
	}

	/**
	 * Valor do atributo do tipo: altura, largura ou area.
	 */
	public double compute() {
		switch (type) {
		case WIDTH:
			return xMax - xMin + 1;
		case AREA:
			return area;
		default:
			return yMax - yMin + 1;
		}
	}

	public int getxMin() {
		return xMin;
	}

	public void setxMin(int xMin) {
		this.xMin = xMin;
	}

	public int getxMax() {
		return xMax;
	}

	public void setxMax(int xMax) {
		this.xMax = xMax;
	}

	public int getyMin() {
		return yMin;
	}

	public void setyMin(int yMin) {
		this.yMin = yMin;
	}

	public int getyMax() {
		return yMax;
	}

	public void setyMax(int yMax) {
		this.yMax = yMax;
	}

	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
	}
}
