/*
 * Lists the languages a dictionary can be loaded for.
 */
package words;

public enum Language {en,ru,}
