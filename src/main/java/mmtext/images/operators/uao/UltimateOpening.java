package mmtext.images.operators.uao;

import java.util.LinkedList;
import java.util.Queue;

import mmtext.images.GrayScaleImage;
import mmtext.images.IGrayScaleImage;

/**
 * Abertura ultima por atributo sobre a Maxtree: mapa de residuos R
 */
public class UltimateOpening {
	private IGrayScaleImage transformImg;

	/**
	 * Percorre a arvore a partir da raiz (no 0). Para um no N de pai P:
	 * residuo(N) = 0 se a(N) >= maxValue; residuo(P) + l(N) - l(P) se
	 * a(N) == a(P); senao l(N) - l(P). R(N) = max(R(P), residuo(N)).
	 */
	public void runUO(MaxtreeBuilder mb, int maxValue) {
		double[] a = mb.getAttributeValues();
		int[] residue = new int[a.length];
		int[] r = new int[a.length];
		Maxtree m = mb.getM();
		Queue<Integer> q = new LinkedList<Integer>();
		q.add(0);
		while (!q.isEmpty()) {
			int parentId = q.poll();
			int currentId = m.getNode(parentId).getSonId();
			while (currentId != -1) {
				q.add(currentId);
				int diff = mb.getLevel().get(currentId) - mb.getLevel().get(parentId);
				if (a[currentId] >= maxValue) {
					residue[currentId] = 0;
				} else if (a[currentId] == a[parentId]) {
					residue[currentId] = residue[parentId] + diff;
				} else {
					residue[currentId] = diff;
				}
				r[currentId] = Math.max(r[parentId], residue[currentId]);
				currentId = m.getNode(currentId).getBrotherId();
			}
		}
		IGrayScaleImage labeledImg = mb.getLabeledImg();
		transformImg = new GrayScaleImage(labeledImg.getWidth(), labeledImg.getHeight());
		for (int w = 0; w < labeledImg.getWidth(); w++) {
			for (int h = 0; h < labeledImg.getHeight(); h++) {
				transformImg.setPixel(w, h, r[labeledImg.getPixel(w, h)]);
			}
		}
	}

	public IGrayScaleImage getTransformImg() {
		return transformImg;
	}
}
