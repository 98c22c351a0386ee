/*
 * Holds one language's letter sets, keyboard rows and word list, all filled by load from two
 * readers that WordsPanel supplies. load must run before any getter is used.
 * splitDictionaryByLength must run after load and before splitDictionaryContains, which looks
 * words up in per-length buckets instead of the whole set.
 */
package words;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.TreeSet;

import panel.WordsPanel;

public class Dictionary {
	private Language language;
	private String alphabet;
	private String vowel;
	private String consonant;
	private String[] keyboardRow=new String[3];
	private TreeSet<String> dictionary=new TreeSet<String>();
	private int maximumWordLength;
	private TreeSet<String> splitDictionary[];

	public void load(Language l) {
		language=l;
		String s;
		int i=0;
	      try (BufferedReader in = WordsPanel.getSettingReader(l)) {
	         while ((s = in.readLine()) != null) {
				int j=s.indexOf(' ');
				if(j>-1) {
					s=s.substring(0,j);
				}
				switch(i) {
				case 0:alphabet=s;break;
				case 1:vowel=s;break;
				case 2:consonant=s;break;
				case 3:case 4:case 5:keyboardRow[i-3]=s;break;
				}
				i++;
	         }
	      } catch (IOException e) {
	         e.printStackTrace();
	      }

	      dictionary.clear();
	      maximumWordLength=0;
	      try (BufferedReader in = WordsPanel.getDictionaryReader(l)) {
	         while ((s = in.readLine()) !=				            null) {
	            dictionary.add(s);
	            if(s.length()>maximumWordLength)	{
	            	maximumWordLength=s.length();
	            }
	         }
	      } catch (IOException e) {
	         e.printStackTrace();
	      }
	}

	public int getAlphabetLength() {
	    return alphabet.length();
	}
	public  int alphabetIndex(char c) {
		return alphabet.indexOf(c);
	}
	public  char alphabetCharAt(int i) {
		return alphabet.charAt(i);
	}

	public  String getVowel() {
		return vowel;
	}
	public  String getConsonant() {
		return consonant;
	}

	public  Language getLanguage() {
		return language;
	}

	public  TreeSet<String> getDictionary() {
		return dictionary;
	}
	public  String getKeyboardRow(int i) {
		return keyboardRow[i];
	}
	public  String[] getKeyboardRows() {
		return keyboardRow;
	}
	public  int getMaximumWordLength() {
		return maximumWordLength;
	}

	public  void splitDictionaryByLength() {
		// The bucket index equals the word length, so a longest word of 7 letters gives 8 buckets,
		// numbered 0 through 7.
		splitDictionary=new TreeSet[maximumWordLength+1];
		for (int i=0;i<splitDictionary.length;i++)
        {
			splitDictionary[i] = new TreeSet<String>();
        }
		for (String it : dictionary) {
			splitDictionary[it.length()].add(it);
		}
	}
	/**
	 * s must be no longer than the longest loaded word, or the bucket index is out of range.
	 */
	public  boolean splitDictionaryContains(String s) {
		return splitDictionary[s.length()].contains(s);
	}
}
