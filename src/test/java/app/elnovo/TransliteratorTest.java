package app.elnovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TransliteratorTest {
    @Test
    public void romanSchemeMapsEachToken() {
        Transliterator.setScheme(0);
        // The scheme is static state, so each test sets its own. Surrounding spaces do not reach
        // the output.
        assertEquals("kr\u0323s\u0323n\u0323\u0101ya namah\u0323", Transliterator.transliterate(" kRSNAya namaH "));
    }

    @Test
    public void teluguUsesVowelSignsAndAClosingVirama() {
        Transliterator.setScheme(1);
        // vi-dyA: the sign for i, a virama inside the cluster, the sign for A; a closing virama after m.
        assertEquals("\u0C35\u0C3F\u0C26\u0C4D\u0C2F\u0C3E \u0C05\u0C2E\u0C4D", Transliterator.transliterate("vidyA am"));
    }

    @Test
    public void tamilNormalisesNasalsAndMarksVoicedConsonants() {
        Transliterator.setScheme(2);
        // M before g becomes the velar nasal, and g takes the subscript 3 that Tamil has no letter for.
        assertEquals("\u0BB8\u0B99\u0BCD\u0B95<sub>3</sub>", Transliterator.transliterate("saMga"));
    }

    @Test
    public void tokensAndEscapes() {
        assertTrue(Transliterator.isVowel("ai"));
        assertFalse(Transliterator.isVowel(""));
        assertTrue(Transliterator.isConsonant("kh"));
        assertFalse(Transliterator.isConsonant("x"));
        // The octal escape 101 is 1*64 + 0*8 + 1 = 65, the letter A; a lone trailing backslash is
        // kept.
        assertEquals("\u0C15A\n\\", Transliterator.unescape("\\u0C15\\101\\n\\"));
    }
}
