/*
 * Tests drive HummingbirdProofer end to end. Each test writes a header and rows to
 * bad-hummingbird.csv, constructs the proofer on that file, and reads back
 * hummingbird-proofed.csv. Test rows come from CLEAN through `with`, which changes only named
 * columns, so each case differs from a passing row in just the fields under test. `notes` cuts
 * each original row off its output line, leaving only the appended notes. All tests share the same
 * two files in the working directory, so running them in parallel would mix their input and
 * output.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Runs the proofer as main does, on a bad-hummingbird.csv in the working directory, and reads
 * back the hummingbird-proofed.csv it writes there.
 */
public class HummingbirdProoferTest {
    private static final File INPUT = new File("bad-hummingbird.csv");
    private static final Path OUTPUT = Path.of("hummingbird-proofed.csv");
    /**
     * `with` matches column names against this header exactly, including the en dash in "Pollen–
     * Color". CLEAN supplies one field for each of these columns.
     */
    private static final String HEADER = "Initials-Bdr,Location,Year,Mo,Day,Time,Band Status,Band Number,Tarsus / Leg,Size / Material,Species,How Specied,"
        + "Sex,How Sexed,Age,Old Band Number,GorColor,GorCount (%),Head GCnt (%),Grooves,Buffy,PriWidth,Wng-TailTrait,"
        + "TailCent,TailMid,TailOut,TailMeas (#),WingCd,Culmen,Pollen– Color,Fat,CPBreed,Gorget/Head Molt";
    // An adult female ANHU that passes every rule; the initials are not pollen codes.
    private static final String CLEAN = "CD,IC,2024,6,15,8:30,1,A12345,C,C,ANHU,PE,F,R5,1,,R,10,5,0,N,,,,,,,45,18.5,W,1,0,";
    // A young male that passes every rule.
    private static final String JUVENILE = with(CLEAN, "Sex", "M", "Age", "2", "Grooves", "2", "Buffy", "Y", "GorCount (%)", "25", "How Sexed", "RB 50");

    /** The base row with each named column set to the value after it. */
    private static String with(String base, String... namesAndValues) {
        // An unknown column name gives an index of -1, so `with` throws rather than ignoring a
        // misspelled name.
        List<String> names = Arrays.asList(HEADER.split(","));
        // The -1 limit keeps trailing empty fields, so CLEAN's empty last column survives and the
        // joined row keeps its full column count. For example, "a,," gives three fields here but
        // only one with the default split.
        String[] fields = base.split(",", -1);
        // Arguments are read as name/value pairs. An odd count throws when the missing value is
        // read.
        for (int i = 0; i < namesAndValues.length; i += 2)
            fields[names.indexOf(namesAndValues[i])] = namesAndValues[i + 1];
        return String.join(",", fields);
    }

    private static List<String> proof(String header, String... rows) throws IOException {
        List<String> lines = new ArrayList<String>(List.of(header));
        lines.addAll(List.of(rows));
        // Files.write with no options truncates an existing file, so each call replaces the
        // previous test's input.
        Files.write(INPUT.toPath(), lines);
        // The constructor alone reads the input and writes the proofed file; no further call is
        // needed.
        new HummingbirdProofer(INPUT);
        return Files.readAllLines(OUTPUT);
    }

    /** The notes appended to each row, trimmed; "" for a clean row. */
    private static List<String> notes(String... rows) throws IOException {
        List<String> out = proof(HEADER, rows);
        List<String> notes = new ArrayList<String>();
        for (int i = 0; i < rows.length; i++)
            notes.add(out.get(i + 1).substring(rows[i].length()).trim());
        return notes;
    }

    /** The row with its first column kept first and the others in reverse order. */
    private static String reordered(String line) {
        // Arrays.asList returns a view backed by the array, so reversing the subList permutes the
        // fields in place. For example, "a,b,c,d" becomes "a,d,c,b". Applying this to both the
        // header and the rows keeps each value under its column.
        List<String> fields = Arrays.asList(line.split(",", -1));
        Collections.reverse(fields.subList(1, fields.size()));
        return String.join(",", fields);
    }

    @Test
    public void copiesHeaderAndCleanRowsNotesFailingRowsAndStopsAtRowOfCommas() throws IOException {
        String failing = with(CLEAN, "Year", "2010");
        // The row of commas ends processing. The Location "XX" row after it would otherwise get a
        // note, and it does not appear in the output.
        List<String> out = proof(HEADER, CLEAN, failing, ",,,,", with(CLEAN, "Location", "XX"));

        assertEquals(List.of(HEADER, CLEAN, failing + "     YEAR***: year cannot be befor 2011 or after current year "), out);
    }

    @Test
    public void findsColumnsInAnyOrderAndCaseWithEitherPollenSpelling() throws IOException {
        // The header is uppercased and uses a plain hyphen in the pollen column, so column lookup
        // must ignore case, order and that spelling.
        String header = reordered(HEADER.toUpperCase().replace("POLLEN– COLOR", "Pollen-Color"));
        String badPollen = reordered(with(CLEAN, "Pollen– Color", "xyz"));
        List<String> out = proof(header, reordered(CLEAN), badPollen);

        assertEquals(List.of(header, reordered(CLEAN), badPollen + "     POLLEN COLOR***: check pollen "), out);
    }

    @Test
    public void notesDateAndTimeOutsideTheirRanges() throws IOException {
        // The current year comes from the clock, so the year + 1 case stays past the allowed range
        // whenever the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String yearNote = "YEAR***: year cannot be befor 2011 or after current year";
        String timeNote = "TIME***: this time is outside HMN protocol monitoring times. Check for type-os";

        // "13:30" passes while "13:31" and "5:59" fail, so the accepted window includes 13:30.
        // "830" has no colon and gets the format note instead.
        assertEquals(List.of("", yearNote, yearNote, "MO***: month must be between 1 and 12", "DAY***: day must be between 1 and 31",
            "", timeNote, timeNote, "TIME***: invalid time format"),
            notes(with(CLEAN, "Year", "" + year), with(CLEAN, "Year", "" + (year + 1)), with(CLEAN, "Year", "2010"),
                with(CLEAN, "Mo", "13"), with(CLEAN, "Day", "32"), with(CLEAN, "Time", "13:30"),
                with(CLEAN, "Time", "13:31"), with(CLEAN, "Time", "5:59"), with(CLEAN, "Time", "830")));
    }

    @Test
    public void notesBandStatusNumbersAndTarsus() throws IOException {
        String sizeNote = "TARSUS/LEG***: size/material is not equal to tarsus or tarsus+1";

        // A size one letter above the tarsus ("D" with "C") passes, while "B" and "E" fail. When
        // one row breaks several rules, its notes are joined by five spaces. With band status "r",
        // the blank tarsus and size "1" produce no notes at all.
        assertEquals(List.of("BAND STATUS***: band status is not 1 or R",
            "BAND NUMBER***: check band number must have 6 characters",
            "BAND NUMBER***: check band number first character cannot be a number",
            "BAND NUMBER***: check band number last 5 characters must be numbers",
            "OLD BAND NUMBER***: check old band number must have 6 characters",
            "", sizeNote, sizeNote, "TARSUS/LEG***: tarsus value invalid",
            "TARSUS/LEG***: tarsus value invalid     SIZE/MATERIAL***: check tarsus size", ""),
            notes(with(CLEAN, "Band Status", "2"), with(CLEAN, "Band Number", "A1234"), with(CLEAN, "Band Number", "112345"),
                with(CLEAN, "Band Number", "AB2345"), with(CLEAN, "Old Band Number", "A1234"),
                with(CLEAN, "Size / Material", "D"), with(CLEAN, "Size / Material", "B"), with(CLEAN, "Size / Material", "E"),
                with(CLEAN, "Tarsus / Leg", "J"), with(CLEAN, "Tarsus / Leg", "", "Size / Material", "1"),
                with(CLEAN, "Band Status", "r", "Tarsus / Leg", "", "Size / Material", "1")));
    }

    @Test
    public void notesSpeciesAndHowSpecied() throws IOException {
        // The second "How Specied" note appears only because the female CLEAN row keeps "PE". The
        // same blank "How Specied" passes for a male with GorCount 25, but "XX" is still flagged.
        assertEquals(List.of("", "", "",
            "SPECIES***: XXHU is rare or does not exist     HOW SPECIED***: if how specied = PE species must be ANHU",
            "HOW SPECIED***: if how specied = PU species must be BCHU",
            "HOW SPECIED***: how specied is blank or suspect", "", "HOW SPECIED***: how specied is suspect",
            "HEAD GCNT***: head GCnt suspect"),
            notes(with(CLEAN, "Species", "cahu", "How Specied", "sp"), with(CLEAN, "Species", "BTLH", "How Specied", "TLU"),
                with(CLEAN, "Species", "RUHU", "How Specied", "TLE", "Head GCnt (%)", ""),
                with(CLEAN, "Species", "XXHU"), with(CLEAN, "How Specied", "PU"), with(CLEAN, "How Specied", ""),
                with(CLEAN, "How Specied", "", "Sex", "M", "GorCount (%)", "25"),
                with(CLEAN, "How Specied", "XX", "Sex", "M", "GorCount (%)", "25"), with(CLEAN, "Head GCnt (%)", "100")));
    }

    @Test
    public void notesSexAgeAndTheRulesThatDependOnThem() throws IOException {
        String gorCountNote = "GORCOUNT***: gorcount suspect";
        String cpNote = "CP BREED***: check cp breed";

        // CPBreed "0" is flagged for a young female with GorCount 10, but blank passes for her.
        // Blank CPBreed is flagged for the adult female. GorCount 25 is flagged for a female, and
        // CLEAN's 10 is flagged once Sex is "M".
        assertEquals(List.of("SEX***: sex is not M or F", "", "",
            "HOW SEXED***: how sexed cannot be a number alone", "HOW SEXED***: R1 can only be in combination with TS",
            "HOW SEXED***: The number in combination with RB/RG must be between 1 and 99",
            "HOW SEXED***: RB or RG can only be in combination with a number", "HOW SEXED***: how sexed is blank or suspect",
            "GROOVES***: grooves are 1", "GROOVES***: grooves are blank", "GROOVES***: age 1/grooves mismatch",
            "GROOVES***: age 2/grooves mismatch", "BUFFY***: invalid buffy value or blank",
            "BUFFY***: valid buffy combo is age 2 + Y", "BUFFY***: valid buffy combo is age 1 + N",
            "GORCOLOR***: gorcolor suspect", "", gorCountNote, gorCountNote, "GORCOUNT***: gorcount must be 1-99",
            cpNote, cpNote, cpNote, "", cpNote),
            notes(with(CLEAN, "Sex", "X"), JUVENILE, with(JUVENILE, "How Sexed", "TS R1"),
                with(JUVENILE, "How Sexed", "5"), with(JUVENILE, "How Sexed", "R1 RB"), with(JUVENILE, "How Sexed", "RB 120"),
                with(JUVENILE, "How Sexed", "RG X"), with(JUVENILE, "How Sexed", ""),
                with(CLEAN, "Grooves", "1"), with(CLEAN, "Grooves", ""), with(CLEAN, "Grooves", "2"), with(JUVENILE, "Grooves", "0"),
                with(CLEAN, "Buffy", "X"), with(CLEAN, "Buffy", "Y"), with(CLEAN, "Buffy", "S"),
                with(CLEAN, "GorColor", "X"), with(CLEAN, "GorColor", "", "GorCount (%)", ""), with(CLEAN, "GorCount (%)", "25"),
                with(CLEAN, "Sex", "M"), with(CLEAN, "GorCount (%)", "100"),
                with(JUVENILE, "CPBreed", "5"), with(CLEAN, "CPBreed", ""), with(CLEAN, "CPBreed", "4"),
                with(JUVENILE, "Sex", "F", "GorCount (%)", "10", "CPBreed", ""),
                with(JUVENILE, "Sex", "F", "GorCount (%)", "10")));
    }

    @Test
    public void notesInitialsLocationWingChordPollenAndFat() throws IOException {
        // The first row passes with blank initials, wing chord and pollen-column content unusual
        // in form, and lowercase location and fat. Each later row changes one of these columns to
        // a value that fails.
        assertEquals(List.of("", "INITIALS-BDR***: check bander initials", "LOCATION***: location undefined or incorrect",
            "WINGCD***: check wing chord", "POLLEN COLOR***: check pollen", "FAT***: check fat"),
            notes(with(CLEAN, "Initials-Bdr", "", "Location", "ivy", "WingCd", "", "Pollen– Color", "WYO", "Fat", "p"),
                with(CLEAN, "Initials-Bdr", "ABC"), with(CLEAN, "Location", "XX"), with(CLEAN, "WingCd", "53"),
                with(CLEAN, "Pollen– Color", "WZ"), with(CLEAN, "Fat", "4")));
    }

    @Test
    public void reportsMissingInputWithoutWritingAndNotesBlankRequiredField() throws IOException {
        // The output file is deleted first, so the next assertion proves the missing-input run
        // wrote nothing rather than finding a leftover file.
        Files.deleteIfExists(OUTPUT);
        new HummingbirdProofer(new File("no-such-file.csv"));
        assertFalse(Files.exists(OUTPUT));

        assertEquals(List.of("YEAR***: year required"), notes(with(CLEAN, "Year", "")));
    }

    @Test
    public void proofsOneLineFromCallingCode() throws IOException {
        // A header-only input lets the proofer be constructed without proofing any rows from the
        // file.
        Files.write(INPUT.toPath(), List.of(HEADER));
        HummingbirdProofer proofer = new HummingbirdProofer(INPUT);
        // This raw line has 25 fields and omits the blank measurement columns. The setters below
        // therefore tell the line which index holds each field.
        HummingbirdLine line = new HummingbirdLine("CD,IC,2010,6,15,8:30,1,A12345,C,C,ANHU,PE,F,R5,1,,R,10,5,0,N,45,W,1,0");
        line.setInitBdr(0); line.setloc(1); line.setYr(2); line.setMo(3); line.setDay(4); line.setTime(5);
        line.setBStat(6); line.setBNum(7); line.setTarsLeg(8); line.setSizeMat(9); line.setSpec(10); line.setHSpec(11);
        line.setSex(12); line.setHS(13); line.setAge(14); line.setOldBNum(15); line.setGorClr(16); line.setGorCt(17);
        line.setHGcnt(18); line.setGrooves(19); line.setBuffy(20); line.setWngCd(21); line.setPClr(22); line.setFat(23);
        line.setCpBreed(24);

        proofer.proofAll(line);

        // Notes read from the line start with five spaces and have no trailing space. In the
        // written file, a trailing space follows each note.
        assertEquals("     YEAR***: year cannot be befor 2011 or after current year", line.getProofingNotes());
    }
}
