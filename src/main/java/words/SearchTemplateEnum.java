/*
 * Search modes whose text comes from the strings map by ordinal; toString gives null for a missing
 * entry.
 */
package words;

import java.util.Map;
import java.util.TreeMap;

public enum SearchTemplateEnum {
	TEMPLATE,CROSSWORD,REGULAR_EXPRESSION,CHARACTERS_SEQUENCE;
	public static Map<Integer,String> strings=new TreeMap<Integer,String>();
	@Override
	public String toString(){
		return strings.get(ordinal());
	}
}
