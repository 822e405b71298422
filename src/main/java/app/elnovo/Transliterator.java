/*
 * Converts romanized text, spelled with the letter codes in the consonants and vowels tables, into
 * output text using one of six static lookup maps. A static block builds each map when the class
 * loads, turning the HTML hex character references in paired string arrays into real characters
 * through unescape. setScheme must run before transliterate, because it picks the shared
 * currentMap and the scheme code that transliterate branches on. transliterate optionally rewrites
 * the text for scheme code 3, then cuts the trimmed input into tokens by greedy longest match
 * against currentMap. For every scheme but code 1, it then joins consonants and vowels using the
 * map's "$" and "V$" entries.
 */
package app.elnovo;

import java.util.HashMap;

/**
 * All members are static, so the class is used without instances, and its chosen scheme is shared
 * by every caller in the JVM.
 */
public abstract class Transliterator {
	/**
	 * Internal code set by setScheme: 1 for iastMap, 2 teluguMap, 3 tamilMap, 4 devanagariMap, 5
	 * kannadaMap, 6 malayalamMap. It is 0 until setScheme runs, and transliterate tests only 1 and
	 * 3.
	 */
	public static int scheme;
	
	/**
	 * Each map goes from a romanized token, or a token plus "$" for the form written after a
	 * consonant, to its output string. The maps are filled once in the static block and read
	 * through currentMap.
	 */
	public static final HashMap iastMap	 		= new HashMap();
	public static final HashMap teluguMap	 		= new HashMap();
	public static final HashMap tamilMap		 	= new HashMap();
	public static final HashMap kannadaMap	 		= new HashMap();
	public static final HashMap malayalamMap	 	= new HashMap();
	public static final HashMap devanagariMap 		= new HashMap();
	
	/**
	 * Null until setScheme is called; transliterate reads it for any non-empty input, so setScheme
	 * must come first.
	 */
	public static HashMap currentMap				= null;
	
	/**
	 * After one of these tokens, transliterate either appends the "$" form of a following vowel or
	 * emits the "V$" entry.
	 */
	public static final String[] consonants =
	{
		"k",	"kh",	"g",	"gh",	"G",	"c",
		"ch",	"j",	"jh",	"J",	"T",	"Th",
		"D",	"Dh",	"N",	"nN",	"t",	"th",
		"d",	"dh",	"n",	"p",	"ph",	"b",
		"bh",	"m",	"y",	"r",	"rR",	"l",
		"L",	"zh",	"v",	"w",	"z",	"S",
		"s",	"h",	"f",	"Z",
	};
	
	/**
	 * After a consonant, "a" emits nothing, while each other vowel emits its "$" entry.
	 */
	public static final String[] vowels = 
	{
		"a",	"A",	"i",	"I",	"u",	"U",
		"R",	"RR",	"lR",	"lRR",	"e",	"E",
		"ai",	"o",	"O",	"au",
	};
	
	
	// Populate the various transliteration schemes
	static {
		
		// Flat key/value pairs: even slots hold the romanized token, and odd slots hold the output
		// as one or more "&#x...;" references, sometimes mixed with plain letters. "V$" is written
		// after a consonant that no vowel follows.
		final	String[] devanagariTransMap =
			{"M", "&#x0902;", "H", "&#x0903;", "^", "&#x0901;" , "a", "&#x0905;",
			"A", "&#x0906;", "i", "&#x0907;", "I", "&#x0908;", "u", "&#x0909;",
			"U", "&#x090A;", "R", "&#x090B;", "RR", "&#x0960;", "lR", "&#x090C;",
			"lRR", "&#x0961;", "e", "&#x090E;", "E", "&#x090F;", "ai", "&#x0910;",
			"o", "&#x0912;", "O", "&#x0913;", "au", "&#x0914;", 
						
			"k", "&#x0915;", "kh", "&#x0916;" , "g", "&#x0917;", "gh", "&#x0918;",
			"G", "&#x0919;", "c", "&#x091A;" , "ch", "&#x091B;", "j", "&#x091C;",
			"jh", "&#x091D;", "J", "&#x091E;", "T", "&#x091F;", "Th", "&#x0920;",
			"D", "&#x0921;", "Dh", "&#x0922;", "N", "&#x0923;", "t", "&#x0924;",
			"th", "&#x0925;", "d", "&#x0926;", "dh", "&#x0927;", "n", "&#x0928;",
			"nN", "&#x0928;", "p", "&#x092A;", "ph", "&#x092B;", "b", "&#x092C;",
			"bh", "&#x092D;", "m", "&#x092E;", "y", "&#x092F;", "r", "&#x0930;",
			"rR", "&#x0931;", "l", "&#x0932;", "L", "&#x0933;", "zh", "&#x0934;",
			"v", "&#x0935;", "w", "&#x0935;", "z", "&#x0936;", "S", "&#x0937;",
			"s", "&#x0938;", "h", "&#x0939;",
			
			"'", "&#x093D;",
			
			"A$", "&#x093E;", "i$", "&#x093F;", "I$", "&#x0940;", "u$", "&#x0941;" ,
			"U$", "&#x0942;", "R$", "&#x0943;", "RR$", "&#x0944;", "lR$", "&#x0962;", "lRR$", "&#x0963;",
			"e$", "&#x0946;", "E$", "&#x0947;", "ai$", "&#x0948;", "o$", "&#x094A;",
			"O$", "&#x094B;", "au$", "&#x094C;", "V$", "&#x094D;", "f", "&#x095E;",
			"Z", "&#x095B;",
			
			"|", "&#x0964;", "||", "&#x0965;",
			
			"0", "&#x0966;",
			"1", "&#x0967;", "2", "&#x0968;",
			"3", "&#x0969;", "4", "&#x096a;",
			"5", "&#x096b;", "6", "&#x096c;",
			"7", "&#x096d;", "8", "&#x096E;",
			"9", "&#x096f;"
			};
			
		final String[] kannadaTransMap =
			{"M", "&#x0C82;", "H", "&#x0C83;", "^", "&#x0901;" , "a", "&#x0C85;",
			"A", "&#x0C86;", "i", "&#x0C87;", "I", "&#x0C88;", "u", "&#x0C89;",
			"U", "&#x0C8A;", "R", "&#x0C8B;", "RR", "&#x0CE0;", "lR", "&#x0C8C;",
			"lRR", "&#x0CE1;", "e", "&#x0C8E;", "E", "&#x0C8F;", "ai", "&#x0C90;",
			"o", "&#x0C92;", "O", "&#x0C93;", "au", "&#x0C94;", 
						
			"k", "&#x0C95;", "kh", "&#x0C96;" , "g", "&#x0C97;", "gh", "&#x0C98;",
			"G", "&#x0C99;", "c", "&#x0C9A;" , "ch", "&#x0C9B;", "j", "&#x0C9C;",
			"jh", "&#x0C9D;", "J", "&#x0C9E;", "T", "&#x0C9F;", "Th", "&#x0CA0;",
			"D", "&#x0CA1;", "Dh", "&#x0CA2;", "N", "&#x0CA3;", "t", "&#x0CA4;",
			"th", "&#x0CA5;", "d", "&#x0CA6;", "dh", "&#x0CA7;", "n", "&#x0CA8;",
			"nN", "&#x0CA8;", "p", "&#x0CAA;", "ph", "&#x0CAB;", "b", "&#x0CAC;",
			"bh", "&#x0CAD;", "m", "&#x0CAE;", "y", "&#x0CAF;", "r", "&#x0CB0;",
			"rR", "&#x0CB1;", "l", "&#x0CB2;", "L", "&#x0CB3;", "zh", "&#x0CB3;",
			"v", "&#x0CB5;", "w", "&#x0CB5;", "z", "&#x0CB6;", "S", "&#x0CB7;",
			"s", "&#x0CB8;", "h", "&#x0CB9;",
			
			"A$", "&#x0CBE;", "i$", "&#x0CBF;", "I$", "&#x0CC0;", "u$", "&#x0CC1;" ,
			"U$", "&#x0CC2;", "R$", "&#x0CC3;", "RR$", "&#x0CC4;", "lR$", "&#x0CC4;", "lRR$", "&#x0CE3;",
			"e$", "&#x0CC6;", "E$", "&#x0CC7;", "ai$", "&#x0CC8;", "o$", "&#x0CCA;",
			"O$", "&#x0CCB;", "au$", "&#x0CCC;", "V$", "&#x0CCD;", "Z", "&#x0C9C;",
			"'", "&#x093D;", "f", "&#x0CDE;",
			};

		final	String[] iastTransMap =
			{"M", "m&#x0323;", "H", "h&#x0323;", "^", "&#x0310;" , "a", "a",
			"A", "&#x0101;", "i", "i", "I", "&#x012B;", "u", "u", 
			"U", "&#x016B;", "R", "r&#x0323;", "RR", "r&#x0323;&#x0304;", "lR", "l",
			"lRR", "l", "e", "e", "E", "&#x0113;", "ai$", "ai",
			"o", "o", "O", "&#x014D;", "au", "au", 
						
			"k", "k", "kh", "kh" , "g", "g", "gh", "gh",
			"G", "n&#x0307;", "c", "c" , "ch", "ch", "j", "j",
			"jh", "jh", "J", "&#x00F1;", "T", "t&#x0323;", "Th", "t&#x0323;h",
			"D", "d&#x0323;", "Dh", "d&#x0323;h", "N", "n&#x0323;", "t", "t",
			"th", "th", "d", "d", "dh", "dh", "n", "n",
			"nN", "n", "p", "p", "ph", "ph", "b", "b",
			"bh", "bh", "m", "m", "y", "y", "r", "r",
			"rR", "r&#x0331;", "l", "l", "L", "l&#x0323;", "zh", "zh",
			"v", "v", "w", "w", "z", "&#x015B;", "S", "s&#x0323;",
			"s", "s", "h", "h",
			
			"A$", "&#x0101;", "i$", "i", "I$", "&#x012B;", "u$", "u" ,
			"U$", "&#x016B;", "R$", "r&#x0323;", "RR$", "r&#x0323;&#x0304;",
			"lR$", "lR",
			"e$", "e", "E$", "&#x0113;", "ai$", "ai", "o$", "o",
			"O$", "&#x014D;", "au$", "au", "V$", "&#x0C4D;", "f", "f",
			"Z", "z"
			};

		final	String[] malayalamTransMap =
			{"M", "&#x0D02;", "H", "&#x0D03;", "^", "&#x0901;" , "a", "&#x0D05;",
			"A", "&#x0D06;", "i", "&#x0D07;", "I", "&#x0D08;", "u", "&#x0D09;",
			"U", "&#x0D0A;", "R", "&#x0D0B;", "RR", "&#x0D60;", "lR", "&#x0D0C;",
			"lRR", "&#x0D61;", "e", "&#x0D0E;", "E", "&#x0D0F;", "ai", "&#x0D10;",
			"o", "&#x0D12;", "O", "&#x0D13;", "au", "&#x0D14;", 
						
			"k", "&#x0D15;", "kh", "&#x0D16;" , "g", "&#x0D17;", "gh", "&#x0D18;",
			"G", "&#x0D19;", "c", "&#x0D1A;" , "ch", "&#x0D1B;", "j", "&#x0D1C;",
			"jh", "&#x0D1D;", "J", "&#x0D1E;", "T", "&#x0D1F;", "Th", "&#x0D20;",
			"D", "&#x0D21;", "Dh", "&#x0D22;", "N", "&#x0D23;", "t", "&#x0D24;",
			"th", "&#x0D25;", "d", "&#x0D26;", "dh", "&#x0D27;", "n", "&#x0D28;",
			"nN", "&#x0D28;", "p", "&#x0D2A;", "ph", "&#x0D2B;", "b", "&#x0D2C;",
			"bh", "&#x0D2D;", "m", "&#x0D2E;", "y", "&#x0D2F;", "r", "&#x0D30;",
			"rR", "&#x0D31;", "l", "&#x0D32;", "L", "&#x0D33;", "zh", "&#x0D34;",
			"v", "&#x0D35;", "w", "&#x0D35;", "z", "&#x0D36;", "S", "&#x0D37;",
			"s", "&#x0D38;", "h", "&#x0D39;",
			
			"'", "&#x093D;",
			
			"A$", "&#x0D3E;", "i$", "&#x0D3F;", "I$", "&#x0D40;", "u$", "&#x0D41;" ,
			"U$", "&#x0D42;", "R$", "&#x0D43;", "RR$", "&#x0D43;", "lR$", "&#x0D43;", "lRR$", "&#x0D63;",
			"e$", "&#x0D46;", "E$", "&#x0D47;", "ai$", "&#x0D48;", "o$", "&#x0D4A;",
			"O$", "&#x0D4B;", "au$", "&#x0D4C;", "V$", "&#x0D4D;", "Z", "&#x0D1C;",
			"f", "&#x0D2B;"
			};

		// Several values here span more than one reference. The three-letter keys under the Tamil
		// comment are picked up whole, because matching tries three characters before two or one.
		final	String[] tamilTransMap =
			{"M", "&#x0BAE;&#x0BCD;", "H", ":", "^", "&#x0901;" , "a", "&#x0B85;",
			"A", "&#x0B86;", "i", "&#x0B87;", "I", "&#x0B88;", "u", "&#x0B89;",
			"U", "&#x0B8A;", "R", "&#x0BB0;&#x0BC1;", "RR", "&#x0BB0;&#x0BC2;",
			"lR", "&#x0BB2;&#x0BC1;", "lRR", "&#x0BB2;&#x0BC2;", "e", "&#x0B8E;",
			"E", "&#x0B8F;", "ai", "&#x0B90;", "o", "&#x0B92;", "O", "&#x0B93;",
			"au", "&#x0B94;", "k", "&#x0B95;", "kh", "&#x0B95;" , "g", "&#x0B95;",
			"gh", "&#x0B95;", "G", "&#x0B99;", "c", "&#x0B9A;" , "ch", "&#x0B9A;",
			"j", "&#x0B9C;", "jh", "&#x0B9C;", "J", "&#x0B9E;", "T", "&#x0B9F;",
			"Th", "&#x0B9F;", "D", "&#x0B9F;", "Dh", "&#x0B9F;", "N", "&#x0BA3;",
			"t", "&#x0BA4;", "th", "&#x0BA4;", "d", "&#x0BA4;", "dh", "&#x0BA4;",
			"n", "&#x0BA8;",
			"nN", "&#x0BA9;", "p", "&#x0BAA;", "ph", "&#x0BAA;", "b", "&#x0BAA;",
			"bh", "&#x0BAA;", "m", "&#x0BAE;", "y", "&#x0BAF;", "r", "&#x0BB0;",
			"rR", "&#x0BB1;", "l", "&#x0BB2;", "L", "&#x0BB3;", "zh", "&#x0BB4;",
			"v", "&#x0BB5;", "w", "&#x0BB5;", "z", "&#x0BB6;", "S", "&#x0BB7;",
			"s", "&#x0BB8;", "h", "&#x0BB9;",
			
			"A$", "&#x0BBE;", "i$", "&#x0BBF;", "I$", "&#x0BC0;", "u$", "&#x0BC1;",
			"U$", "&#x0BC2;", "R$", "&#x0BCD;&#x0BB0;&#x0BC1;",
			"RR$", "&#x0BCD;&#x0BB0;&#x0BC2;",
			"lR$", "&#x0BCD;&#x0BB2;&#x0BC1;", "lRR$", "&#x0BCD;&#x0BB2;&#x0BC2;",
			"e$", "&#x0BC6;", "E$", "&#x0BC7;", "ai$", "&#x0BC8;", "o$", "&#x0BCA;",
			"O$", "&#x0BCB;", "au$", "&#x0BCC;", "V$", "&#x0BCD;", "f", "&#x0B83;&#x0BAA;",
			"'", "&#x093D;",

			// Tamil eccentricities
			"Z", "&#x0B9C;",
			"jJA", "&#x0B9E;&#x0BBE;", "Jja", "&#x0B9E;&#x0BCD;&#x0B9A;",
			"Jji", "&#x0B9E;&#x0BCD;&#x0B9A;&#x0BBF;",
			"Jju", "&#x0B9E;&#x0BCD;&#x0B9A;&#x0BC1;",
			"zrI", "&#x0BB8;&#x0BCD;&#x0BB0;&#x0BC0;"
			};
		
		final	String[] teluguTransMap =
			{"M", "&#x0C02;", "H", "&#x0C03;", "^", "&#x0901;" , "a", "&#x0C05;",
			"A", "&#x0C06;", "i", "&#x0C07;", "I", "&#x0C08;", "u", "&#x0C09;",
			"U", "&#x0C0A;", "R", "&#x0C0B;", "RR", "&#x0C60;", "lR", "&#x0C0C;",
			"lRR", "&#x0C61;", "e", "&#x0C0E;", "E", "&#x0C0F;", "ai", "&#x0C10;",
			"o", "&#x0C12;", "O", "&#x0C13;", "au", "&#x0C14;", 
						
			"k", "&#x0C15;", "kh", "&#x0C16;" , "g", "&#x0C17;", "gh", "&#x0C18;",
			"G", "&#x0C19;", "c", "&#x0C1A;" , "ch", "&#x0C1B;", "j", "&#x0C1C;",
			"jh", "&#x0C1D;", "J", "&#x0C1E;", "T", "&#x0C1F;", "Th", "&#x0C20;",
			"D", "&#x0C21;", "Dh", "&#x0C22;", "N", "&#x0C23;", "t", "&#x0C24;",
			"th", "&#x0C25;", "d", "&#x0C26;", "dh", "&#x0C27;", "n", "&#x0C28;",
			"nN", "&#x0C28;", "p", "&#x0C2A;", "ph", "&#x0C2B;", "b", "&#x0C2C;",
			"bh", "&#x0C2D;", "m", "&#x0C2E;", "y", "&#x0C2F;", "r", "&#x0C30;",
			"rR", "&#x0C31;", "l", "&#x0C32;", "L", "&#x0C33;", "zh", "&#x0C33;",
			"v", "&#x0C35;", "w", "&#x0C35;", "z", "&#x0C36;", "S", "&#x0C37;",
			"s", "&#x0C38;", "h", "&#x0C39;",
			
			"A$", "&#x0C3E;", "i$", "&#x0C3F;", "I$", "&#x0C40;", "u$", "&#x0C41;" ,
			"U$", "&#x0C42;", "R$", "&#x0C43;", "RR$", "&#x0C44;", "lR$", "&#x0C62;", "lRR$", "&#x0C63;",
			"e$", "&#x0C46;", "E$", "&#x0C47;", "ai$", "&#x0C48;", "o$", "&#x0C4A;",
			"O$", "&#x0C4B;", "au$", "&#x0C4C;", "V$", "&#x0C4D;", "f", "&#x0C2B;",
			"'", "&#x093D;", "Z", "&#x0C1C;",
			};
		
		// Reused across the six passes of the loop; the switch points them at one array and its
		// target map at a time.
		String[] out = null;
		HashMap hash = null;
		
		// The counter only selects which pair to load, and values 0 to 5 load each map exactly
		// once.
		for(int arrayCount = 0; arrayCount <= 5; arrayCount++){
			switch(arrayCount){
				case 0:
					hash = iastMap;
					out = iastTransMap;
					break;
				case 1:
					hash = teluguMap;
					out = teluguTransMap;
					break;		
				case 2:
					hash = tamilMap;
					out = tamilTransMap;
					break;
				case 3:
					hash = kannadaMap;
					out = kannadaTransMap;
					break;
				case 4:
					hash = malayalamMap;
					out = malayalamTransMap;
					break;
				case 5:
					hash = devanagariMap;
					out = devanagariTransMap;
					break;			
			}
			
			// Entries are key/value pairs; "&#xNNNN;" values become \\uNNNN escapes and are unescaped
			for(int count = 0; count < out.length/2; count++){
				String value = unescape(out[(count * 2) + 1].replaceAll(";", "").replaceAll("&#x", "\\\\u"));
				hash.put(out[(count*2)], value);
			}		
		}
	}
	
	
	// Tests to see whether a given token is a prestored consonant
	public static boolean isConsonant(String token) {
		// An empty token is what transliterate carries for unmatched characters and tags, so it
		// must count as neither consonant nor vowel. The check is a case-sensitive linear scan of
		// the 40 entries, so "t" and "T" differ.
		if(token.equals("")) {
			return false;
		} else {
			for(int count = 0; count < consonants.length; count++) {
				if(token.equals(consonants[count])) {
					return true;
				}
			}
			return false;
		}
	}
	
	
	// Tests to see whether a given token is a prestored vowel
	public static boolean isVowel(String token) {
		// Same scan over the 16 vowels; "R" and "lR" are vowels here, while "rR" is a consonant.
		if(token.equals("")) {
			return false;
		} else {
			for(int count = 0; count < vowels.length; count++) {
				if(vowels[count].equals(token)) {
					return true;
				}
			}
			return false;
		}
	}
	
	
	/**
	 * Maps the caller's number to a map and to an internal code that differs from it: 0→1, 1→2,
	 * 2→3, 3→5, 4→6, 5→4. Any other number leaves both currentMap and scheme as they were.
	 */
	public static void setScheme(int schemeNumber) {
		switch(schemeNumber) {
			case 5:
				//Devnagari
				currentMap = devanagariMap;
				scheme = 4;
				break;
			case 4:
				//Malayalam
				currentMap = malayalamMap;
				scheme = 6;
				break;
			case 3:
				//Kannada
				currentMap = kannadaMap;
				scheme = 5;
				break;
			case 2:
				//Tamil
				currentMap = tamilMap;
				scheme = 3;
				break;
			case 1:
				// Telugu
				currentMap = teluguMap;
				scheme = 2;
				break;
			case 0:
				// IAST
				currentMap = iastMap;
				scheme = 1;
				break;
			
		}
	}
	
	
	public static String transliterate(String textInput) {
		// Leading and trailing whitespace is dropped before matching, so it never reaches the
		// output.
		String inputString = textInput.trim();
		// Only for scheme code 3, set by setScheme(2), is the text rewritten before tokenizing.
		// The "\\B" in the nasal rules keeps a word's first letter unchanged. Example: "kana"
		// becomes "kanNa", while "kanta" keeps its "n" before "t".
		if (scheme == 3) { 	//Tamil
			//Peculiar normalization idiosyncrasies
			inputString = inputString.replaceAll("\\Bn(?=[^tdN])", "nN").replaceAll("\\Bn(?=nN)", "nN");
			// A non-initial "M" becomes "G" before k or g, "J" before c or j, and, on the next
			// line, "n" before t or d.
			inputString = inputString.replaceAll("\\BM(?=[kg])", "G").replaceAll("\\BM(?=[cj])", "J");
			inputString = inputString.replaceAll("\\BM(?=[td])", "n");
			// These rules insert literal "<sub>N</sub>" markup, for example "ga" becomes
			// "ga<sub>3</sub>". Tokenizing later copies each tag through whole, and the digit
			// between the tags matches no key in this map, so it is copied as plain text.
			inputString = inputString.replaceAll("([gDdb][aAiIuUeEoO][iu]*)", "$1<sub>3</sub>");
			// A bare g, D, d or b also gets the 3 marker before whitespace, at the end of the
			// text, or before one of the listed consonant letters.
			inputString = inputString.replaceAll("([gDdb])(?=[\\s])", "$1<sub>3</sub>");
			inputString = inputString.replaceAll("([gDdb])$", "$1<sub>3</sub>");
			inputString = inputString.replaceAll("([gDdb])(?=[kgGcjJTDNtdnpbmyrlvwzSsR])", "$1<sub>3</sub>");
			// gh, Dh, dh and bh get 4, and kh, ch, Th, th and ph get 2. "gha" becomes
			// "gha<sub>4</sub>", since the earlier rules need a vowel or a listed letter right
			// after the g, and h is neither.
			inputString = 
				inputString.replaceAll("([gDdb]h[aAiIuUeEoO]*[iu]*)", "$1<sub>4</sub>");
			inputString = 
				inputString.replaceAll("([kcTtp]h[aAiIuUeEoO]*[iu]*)", "$1<sub>2</sub>");
		}
		// Fixed after any rewriting; it bounds both the main loop and the tag scan.
		int stringLength = inputString.length();
		int index = 0;
		String previousToken = "";
		String currentToken = "";
		String outputString = "";
		int matchLength = 0;
		int indexPlus = 0;
		// The body runs at least once, so empty input still passes through it: no candidate is
		// tried, indexPlus becomes 0, and "" is returned without reading currentMap.
		do{
			previousToken = currentToken;	
			// The window holds up to three characters and shrinks near the end, for example two
			// characters at index 4 of a six-character string.
			if(index + 3 <  inputString.length()) {
				matchLength = 3;
			} else {
				matchLength = inputString.length() - index;
			}
			currentToken = "";
			// Longest match first, up to three characters
			for(int count3 = matchLength; count3 > 0; count3--) {
				int tempIndex = index + count3;
				String matchString = inputString.substring(index, tempIndex);
				
				// The first hit among the shrinking candidates wins, so "kh" is taken before "k"
				// and "ai" before "a".
				if(!(currentMap.get(matchString) == null)){
					// An apostrophe is only a token after another token and before a vowel or consonant
					if((matchString.equals("'")) && ((previousToken.equals("")) || (tempIndex == inputString.length())
							|| !(isVowel(inputString.substring(index + 1, index + 2))
							|| isConsonant(inputString.substring(index + 1, index + 2))))) {
						// Leaving currentToken empty makes the apostrophe count as an unmatched
						// character, copied as plain text below.
						break;
					}
					currentToken = inputString.substring(index, tempIndex);
					// matchLength now holds the token's length, which becomes the step forward.
					matchLength = count3;
					break;
				}
			}
			// The length test matters only for empty input, where index 0 has no character to
			// read.
			if(currentToken.equals("") && (!(inputString.length() == 0))) {
				// No match: pass an HTML tag or a single character through
				if(inputString.substring(index, index + 1).equals("<")) {
					matchLength = 0;
					// The tag grows one character at a time until it ends on ">" or reaches the
					// end of the text, so an unclosed "<" takes the rest of the input as one
					// literal chunk.
					do{			
						matchLength++;
					} while (!(inputString.substring(index + matchLength - 1, index + matchLength).equals(">")) 
							&& (index + matchLength < stringLength) );
					indexPlus = matchLength;
				} else {
					indexPlus = 1;
				}
			} else {
				//The default (no matching-error)
				indexPlus = matchLength;
			}
						
			// For scheme code 1, each token maps straight to its value and unmatched text is
			// copied, with no "$" or "V$" entries used.
			if(scheme == 1) { //IAST, treat a little differently
				if(!currentToken.equals("")) {
					outputString = outputString + currentMap.get(currentToken);
				} else {
					outputString = outputString + inputString.substring(index, index + indexPlus);
				}
			} else {
				// Example after setScheme(1): "ka" yields only the value of "k", since the
				// inherent "a" adds nothing.
				if((isConsonant(previousToken)) && (isVowel(currentToken))) {
					if (!(currentToken.equals("a"))) {
						outputString = outputString + currentMap.get(currentToken.concat("$"));
					}
				} else if(isConsonant(previousToken)) {
					outputString = outputString + currentMap.get("V$");
					if(!currentToken.equals("")) {
						outputString = outputString + currentMap.get(currentToken);
					} else {
						outputString = outputString + inputString.substring(index, index + indexPlus);
					}
				} else {
					// Tokens after a vowel, an unmatched character, or the start of the text use
					// their plain key, so a vowel here is written standalone.
					if(!currentToken.equals("")) {
						outputString = outputString + currentMap.get(currentToken);
					} else {
						outputString = outputString + inputString.substring(index, index + indexPlus);
					}				
				}
			}
			
			// indexPlus is at least 1 for non-empty input, so the loop always advances.
			index += indexPlus;
		} while(index < stringLength);

		// currentToken still holds the last token, so text ending on a consonant gets a closing
		// "V$". A trailing tag or unmatched character leaves currentToken empty and adds nothing.
		if(!(scheme == 1)) {
			if(isConsonant(currentToken)) {
				outputString = outputString + currentMap.get("V$");
			}
		}
		
		return outputString;
	}
	
	
	/**
	 * Decodes escapes as in Java string literals: octal with one to three digits, the
	 * single-letter escapes below, and backslash-u with four hex digits. The static block relies
	 * only on the backslash-u case.
	 */
	public static String unescape(String s) {
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\') {
				// A backslash at the very end is read as an escaped backslash, so it comes out as
				// one backslash.
				char next = (i == s.length() - 1) ? '\\' : s
						.charAt(i + 1);
				// Octal escape?
				if (next >= '0' && next <= '7') {
					// Up to two more octal digits are taken greedily: backslash-101 parses "101"
					// as 65, giving 'A', while backslash-18 stops after "1" and leaves "8" as
					// text.
					String code = "" + next;
					i++;
					if (i < s.length() - 1
							&& s.charAt(i + 1) >= '0'
							&& s.charAt(i + 1) <= '7') {
						code += s.charAt(i + 1);
						i++;
						if (i < s.length() - 1
								&& s.charAt(i + 1) >= '0'
								&& s.charAt(i + 1) <= '7') {
							code += s.charAt(i + 1);
							i++;
						}
					}
					out.append((char) Integer.parseInt(code, 8));
					continue;
				}
				switch (next) {
				case '\'':
					c = '\'';
					break;
				case '"':
					c = '"';
					break;
				case '\\':
					c = '\\';
					break;
				case 'f':
					c = '\f';
					break;
				case 'r':
					c = '\r';
					break;
				case 'n':
					c = '\n';
					break;
				case 't':
					c = '\t';
					break;
				case 'b':
					c = '\b';
					break;
				case 'u':
					// With fewer than four characters after "u", no code is formed, so the
					// backslash is dropped and "u" kept. A string that is exactly backslash-u0041
					// passes this test and is parsed.
					if (i >= s.length() - 5) {
						c = 'u';
						break;
					}
					// parseInt throws NumberFormatException if the four characters are not hex. i
					// += 5 plus the loop's i++ moves past the six-character escape.
					int code = Integer.parseInt(s.substring(i + 2, i + 6), 16);
					out.append(Character.toChars(code));
					i += 5;
					continue;
				}
				// Skips the escaped letter so the loop resumes after the two-character escape.
				i++;
			}
			out.append(c);
		}
		return out.toString();
	}
}
