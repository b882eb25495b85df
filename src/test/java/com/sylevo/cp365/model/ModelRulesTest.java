/*
 * Checks two model rules without any UI. The report's text names the winner for a known code and
 * shortens a long venue to its last four characters. The football detail values read an empty or
 * null field as zero and throw on text that is not a number.
 */
package com.sylevo.cp365.model;

import static org.junit.Assert.assertEquals;

import com.sylevo.cp365.caibodata.FootballDetailsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    @Test
    public void horseFlashReportNamesTheWinnerAndShortensTheVenue() {
        // A seven-character venue keeps only its last four characters, while a two-character venue
        // is kept whole.
        assertEquals("马场快报(DEFG场):汗血胜出", new HorseFlashReport("2", "ABCDEFG").toString());
        assertEquals("马场快报(北京场):聪聪胜出", new HorseFlashReport("5", "北京").toString());
        // An unmapped code leaves the name empty, but the rest of the text is still built.
        assertEquals("马场快报(北京场):胜出", new HorseFlashReport("9", "北京").toString());
    }

    @Test
    public void footballDetailsReadEmptyValuesAsZero() {
        FootballDetailsData data = new FootballDetailsData("1.5", "控球率", "");
        // Each side is parsed as a float, so "1.5" reads as 1.5f and "" reads as 0.
        assertEquals(1.5f, data.getLeft(), 0f);
        assertEquals(0f, data.getRight(), 0f);
        assertEquals(0f, new FootballDetailsData(null, "射门", null).getLeft(), 0f);
    }

    @Test(expected = NumberFormatException.class)
    public void footballDetailsRejectText() {
        // Non-numeric text is not read as zero; the parse throws instead.
        new FootballDetailsData("abc", "射门", "1").getLeft();
    }
}
