/*
 * Finds word pairs, one word from each loaded dictionary, where replacing every letter of the
 * first word with a listed substitute spells the second. It reads a substitution table and tries
 * every combination of substitutes for each source word. Matches are collected into
 * wordsPanel.result as "word match" while progress is shown in textArea, and the results are then
 * sorted and redrawn.
 */
package words;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Arrays;

import panel.WordsPanel;

public class TwoDictionariesThread extends Thread {
	boolean translit;
	WordsPanel wordsPanel;
	public TwoDictionariesThread(WordsPanel wordsPanel,boolean translit) {
			this.wordsPanel=wordsPanel;
			this.translit=translit;
	}
	public void run() {
		wordsPanel.setInfo(translit ? Identifier.TWO_DICTIONARIES_TRANSLIT_HELP : Identifier.TWO_DICTIONARIES_SIMPLE_HELP);
		wordsPanel.loadSecondDictionary();
		int count,percent,percentNew,step,i;
		String s;
		String[][] to=null;
		int[] choices,k;
		count=0;
		percentNew=0;
		step=5;
		percent=Integer.MIN_VALUE;
		Dictionary dictionary=null;
		int fromIndex=-1,toIndex=-1;
		BufferedReader in = WordsPanel.getTwoDictionariesReader(translit,
				Language.en, Language.ru);
		try (in) {
			while ((s = in.readLine()) != null) {
				if (s.startsWith("//"))
					continue;
				String[] sp = s.split(" ");
				// The first non-comment line names the source language. Each later line starts
				// with a source letter followed by its substitutes, where "'" stands for an empty
				// substitute.
				if (fromIndex == -1) {
					fromIndex = (wordsPanel.data[0].getLanguage() == Language
							.valueOf(sp[0])) ? 0 : 1;
					toIndex = fromIndex == 0 ? 1 : 0;
					dictionary = wordsPanel.data[fromIndex];
					to = new String[dictionary.getAlphabetLength()][];
				} else {
					for (i = 1; i < sp.length; i++) {
						if (sp[i].equals("'")) {
							sp[i] = "";
						}
					}
					to[dictionary.alphabetIndex(s.charAt(0))] = Arrays
							.copyOfRange(sp, 1, sp.length);
				}
			}
			for (String it : wordsPanel.data[fromIndex].getDictionary()) {
				percentNew = count++ * 100
						/ wordsPanel.data[fromIndex].getDictionary().size();
				// percent starts at the minimum int so the first word shows 0%. After that the
				// text updates only when progress has grown by at least 5 points.
				if (percentNew >= (percent + step)) {
					percent = percentNew;
					wordsPanel.textArea.setText(percentNew + "%");
				}
				for (i = 0; i < it.length(); i++) {
					if (to[dictionary.alphabetIndex(it.charAt(i))] == null) {
						break;
					}
				}
				// A word with any letter that has no table row is skipped. A row with no
				// substitutes gives n of 0, so nothing is tried for that word.
				if (i < it.length()) {
					continue;
				}
				k = new int[it.length()];
				choices = new int[it.length()];
				int n = 1;
				for (i = 0; i < it.length(); i++) {
					choices[i] = to[dictionary.alphabetIndex(it.charAt(i))].length;
					n *= choices[i];
				}
				// i is decoded as a mixed-radix number selecting one substitute per character
				for (i = 0; i < n; i++) {
					s = "";
					int l = i;
					// For the word "ab", where a maps to x or y and b maps to z, n is 2: i=0 gives
					// "xz" and i=1 gives "yz".
					for (int j = 0; j < k.length; j++) {
						k[j] = l % choices[j];
						l /= choices[j];
						s += to[dictionary.alphabetIndex(it.charAt(j))][k[j]];
					}
					if (wordsPanel.data[toIndex].getDictionary().contains(s)) {
						wordsPanel.result.add(it+" "+s);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		wordsPanel.textArea.setText("");
		wordsPanel.sort(false);
		wordsPanel.redraw();
	}
}
