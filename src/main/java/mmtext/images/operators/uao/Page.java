/*
 * A fixed block of nodes, each created at construction with its son and brother ids reset to -1.
 */
package mmtext.images.operators.uao;

public class Page {
	private Node[] page;
	public Page(int numNodes) {
		page = new Node[numNodes];
		init();
	}
	
	public void init() {
		for(int i = 0; i < page.length; i++) {
			page[i] = new Node();
			page[i].init();
		}
	}

	public Node[] getPage() {
		return page;
	}

	public void setPage(Node[] page) {
		this.page = page;
	}
}
