/*
 * Reads a comma-separated hummingbird banding file, checks each record against field rules, and
 * writes a copy to hummingbird-proofed.csv in which flagged rows carry their notes at the end. The
 * constructor maps each required header name to its column position once. It then passes those
 * positions to every row object through setAll and runs proofAll. Each check method reads one or
 * more fields and calls setProofingNotes with a message containing asterisks when a rule fails.
 * The header row is copied unchanged, and reading stops at the first row that reports a data size
 * of zero.
 */
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Scanner;

public class HummingbirdProofer {
    /**
     * Holds each parsed row in input order; rows are added before they are proofed.
     */
    private ArrayList<HummingbirdLine> data;
    /**
     * Header names in lower case; assignCategoryIndex compares each lowercased header cell against
     * these exactly, without trimming, so a cell with extra spaces never matches.
     */
    private final String[] reqCategories = {"initials-bdr", "location", "year", "mo", "day", "time", "band status", "band number", "tarsus / leg", "size / material", "species", "how specied",
    "sex", "how sexed", "age", "old band number", "gorcolor", "gorcount (%)", "head gcnt (%)", "grooves", "buffy", "priwidth", "wng-tailtrait",
    "tailcent", "tailmid", "tailout", "tailmeas (#)", "wingcd", "culmen", "pollen-color", "fat", "cpbreed", "gorget/head molt", "pollen– color"};
    /**
     * Column positions found in the header; a category with no matching header cell keeps the int
     * default of 0, so its setter is handed the first column.
     */
    private int initBdrIndex, locIndex, yrIndex, moIndex, dayIndex, timeIndex, bStatIndex, bNumIndex,
                tarsLegIndex, sizeMatIndex, specIndex, hSpecIndex, hsIndex, sexIndex, ageIndex, oldBNumIndex,
                gorClrIndex, gorCtIndex, hGcntIndex, groovesIndex, buffyIndex, pWidthIndex, wngTailIndex, tCentIndex,
                tMidIndex, tOutIndex, tMeasNumIndex, wngCdIndex, culmenIndex, pClrIndex, fatIndex, cpBreedIndex;
    
    /**
     * Runs the proofer on a fixed input file in the working directory; all work happens inside the
     * constructor.
     */
    public static void main(String[] args) {
        new HummingbirdProofer(new File("bad-hummingbird.csv"));
    }

    /**
     * Does the whole read, proof and write pass; a missing input file is caught and only its stack
     * trace is printed, so no output file is created in that case.
     */
    public HummingbirdProofer(File f) {
        try {
            Scanner hInput = new Scanner(f);
            PrintWriter pw = new PrintWriter("hummingbird-proofed.csv");

            // The first line must be the header; it is split on every comma to get the column
            // names whose positions drive all later field lookups.
            String firstLine = hInput.nextLine();
            String[] fileCategories = firstLine.split(",");
            String currentLine, noteTest;

            // The header is echoed before any rows so the output keeps the input's column layout.
            pw.println(firstLine);
            data = new ArrayList<HummingbirdLine>();

            // Every index must be set before the first row is read, because setAll hands these
            // values to each row.
            for (String cat : reqCategories) {
                assignCategoryIndex(fileCategories, cat);
            }

            // Each row is processed fully (set, store, proof, write) before the next one is read,
            // so output rows keep input order.
            while (hInput.hasNextLine()) {
                currentLine = hInput.nextLine();

                HummingbirdLine currentHummingbirdLine = new HummingbirdLine(currentLine);

                // A row reporting zero data ends the whole loop, so any rows after it are neither
                // proofed nor copied.
                if (currentHummingbirdLine.getDataSize() == 0)
                    break;

                // Column positions are applied before proofAll, since every check reads fields
                // through the row's getters.
                setAll(currentHummingbirdLine);

                data.add(currentHummingbirdLine);

                proofAll(currentHummingbirdLine);

                noteTest = currentHummingbirdLine.getProofingNotes();

                // Every message the checks pass to setProofingNotes contains asterisks, so this
                // test picks out rows that received a note; their notes are appended after the
                // original text plus a trailing space, and other rows are copied as read.
                if (noteTest.contains("*")) {
                    currentLine = currentLine + noteTest + " ";

                    pw.println(currentLine);
                } else {
                    pw.println(currentLine);
                }

            }
            // Closing the writer flushes the buffered output; if it were skipped, the proofed file
            // could be left incomplete.
            pw.close();
            hInput.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } 
    }

    /**
     * Passes every stored column index to the row; the order is irrelevant because each setter
     * receives its own index.
     */
    private void setAll(HummingbirdLine line) {
        line.setInitBdr(initBdrIndex);
        line.setloc(locIndex);
        line.setYr(yrIndex);
        line.setMo(moIndex);
        line.setDay(dayIndex);
        line.setTime(timeIndex);
        line.setBStat(bStatIndex);
        line.setBNum(bNumIndex);
        line.setTarsLeg(tarsLegIndex);
        line.setSizeMat(sizeMatIndex);
        line.setSpec(specIndex);
        line.setHSpec(hSpecIndex);
        line.setHS(hsIndex);
        line.setSex(sexIndex);
        line.setAge(ageIndex);
        line.setOldBNum(oldBNumIndex);
        line.setGorClr(gorClrIndex);
        line.setGorCt(gorCtIndex);
        line.setHGcnt(hGcntIndex);
        line.setGrooves(groovesIndex);
        line.setBuffy(buffyIndex);
        line.setPWidth(pWidthIndex);
        line.setWngTail(wngTailIndex);
        line.setTCent(tCentIndex);
        line.setTMid(tMidIndex);
        line.setTOut(tOutIndex);
        line.setTMeas(tMeasNumIndex);
        line.setWngCd(wngCdIndex);
        line.setCulmen(culmenIndex);
        line.setPClr(pClrIndex);
        line.setFat(fatIndex);
        line.setCpBreed(cpBreedIndex);
    }

    /**
     * Scans the header left to right and stores the position of the first cell equal to the
     * category, then returns; a category absent from the header leaves its field unchanged.
     */
    private void assignCategoryIndex(String[] categories, String category) {
        for (int i = 0; i < categories.length; i++) {
            // Lowercasing lets a header like "Band Number" match "band number", but no other
            // normalisation happens.
            String currentCategory = categories[i].toLowerCase();
            if (currentCategory.equals(category)) {
                switch (category) {
                    case "initials-bdr":
                        initBdrIndex = i;
                        return;
                    case "location":
                        locIndex = i;
                        return;
                    case "year":
                        yrIndex = i;
                        return;
                    case "mo":
                        moIndex = i;
                        return;
                    case "day":
                        dayIndex = i;
                        return;
                    case "time":
                        timeIndex = i;
                        return;
                    case "band status":
                        bStatIndex = i;
                        return;
                    case "band number":
                        bNumIndex = i;
                        return;
                    case "tarsus / leg":
                        tarsLegIndex = i;
                        return;
                    case "size / material":
                        sizeMatIndex = i;
                        return;
                    case "species":
                        specIndex = i;
                        return;
                    case "how specied":
                        hSpecIndex = i;
                        return;
                    case "sex":
                        sexIndex = i;
                        return;
                    case "how sexed":
                        hsIndex = i;
                        return;
                    case "age":
                        ageIndex = i;
                        return;
                    case "old band number":
                        oldBNumIndex = i;
                        return;
                    case "gorcolor":
                        gorClrIndex = i;
                        return;
                    case "gorcount (%)":
                        gorCtIndex = i;
					    return;
                    case "head gcnt (%)":
                        hGcntIndex = i;
                        return;
                    case "grooves":
                        groovesIndex = i;
                        return;
                    case "buffy":
                        buffyIndex = i;
                        return;
                    case "priwidth":
                        pWidthIndex = i;
                        return;
                    case "wng-tailtrait":
                        wngTailIndex = i;
                        return;
                    case "tailcent":
                        tCentIndex = i;
                        return;
                    case "tailmid":
                        tMidIndex = i;
                        return;
                    case "tailout":
                        tOutIndex = i;
                        return;
                    case "tailmeas (#)":
                        tMeasNumIndex = i;
                        return;
                    case "wingcd":
                        wngCdIndex = i;
                        return;
                    case "culmen":
                        culmenIndex = i;
                        return;
                    case "pollen-color":
                    // Two spellings of the pollen header share one field; since reqCategories
                    // lists the en-dash form last, a header holding both spellings ends with the
                    // en-dash column.
                    case "pollen– color":
                        pClrIndex = i;
                        return;
                    case "fat":
                        fatIndex = i;
                        return;
                    case "cpbreed":
                        cpBreedIndex = i;
                        return;
                }
            }
        }
    }

    /**
     * Runs every check on one row; each check only adds notes and none stops the others, so one
     * row can collect several notes.
     */
    public void proofAll(HummingbirdLine line) {
        proofInitBdr(line);
        proofSpecies(line);
        proofLocation(line);
        proofYear(line);
        proofMo(line);
        proofDay(line);
        proofTime(line);
        proofBandNumber(line);
        proofBandStatus(line);
        proofTarsusLeg(line);
        proofSizeMaterial(line);
        proofHowSpecied(line);
        proofSex(line);
        proofAge(line);
        proofOldBandNumber(line);
        proofHowSexed(line);
        proofGorColor(line);
        proofGorCount(line);
        proofHGcnt(line);
        proofGrooves(line);
        proofBuffy(line);
        proofWngCd(line);
        proofPClr(line);
        proofFat(line);
        proofCPBreed(line);
    }

    //Species Column proof(&Helper method)
    public void proofSpecies(HummingbirdLine line) {
        // must stay sorted for binarySearch
        String[] validSpecies = {"anhu", "bchu", "btlh", "cahu", "ruhu"};
        
        // The code is lowercased to match the lower-case list; for example "RUHU" becomes "ruhu",
        // and the search moves through middle elements at indexes 2, 3 and then 4, where it
        // matches.
        boolean validity = binarySearch(validSpecies, line.getSpec().toLowerCase(), 0, validSpecies.length - 1);
        
        if (!validity) {
            line.setProofingNotes("    SPECIES***: " + line.getSpec() + " is rare or does not exist");
        }
    }

    /**
     * Recursive binary search over data[lo..hi], both bounds inclusive; data must be sorted and
     * non-empty, or the first lookup fails.
     */
    private boolean binarySearch(String[] data, String key, int lo, int hi) {
        // When lo is less than hi, mid is always below hi, so both recursive ranges are strictly
        // smaller than the current one and the recursion ends.
        int mid = (hi + lo) / 2;
        boolean found = false;

        // A match returns true; reaching lo == hi without a match means the key is absent. For
        // example, "aaaa" narrows from 0..4 to 0..2, then 0..1, then 0..0, and returns false.
        if (data[mid].equals(key))
            found = true;
        else if (lo == hi)
            return found;
        else if (key.compareTo(data[mid]) < 0)
            return binarySearch(data, key, lo, mid);
        else if (key.compareTo(data[mid]) > 0)
            return binarySearch(data, key, mid + 1, hi);

        return found;
    }

//Initials-Bdr Column proof
    public void proofInitBdr(HummingbirdLine line) {
        String initBdr = line.getInitBdr();
        // A blank initials field is accepted; any non-blank value must be exactly two characters,
        // so "ABC" and "A" are both flagged.
        if (!initBdr.equals("") && initBdr.length() != 2) {            
            line.setProofingNotes("     INITIALS-BDR***: check bander initials");
        }
    }

    //LOCATION Column proof
    public void proofLocation(HummingbirdLine line) {
        String loc = line.getLoc().toLowerCase();
        
        // Only the three listed location codes pass, in any letter case; a blank location is
        // flagged.
        if (!loc.equals("ic") && !loc.equals("ivy") && !loc.equals("lp")) {
            line.setProofingNotes("     LOCATION***: location undefined or incorrect");
        }
    }
    
    //Year Column proof
    public void proofYear(HummingbirdLine line) {
        int year = line.getYr();
        // Only the last three digits are compared, so a four-digit year and the same year written
        // as two digits give the same remainder and the same result; a value passes when its
        // remainder lies between 11 and the current year's remainder.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // A value of -1 is treated as blank and gets its own note.
        if (year == -1) {
            line.setProofingNotes("     YEAR***: year required");
        } else if (year % 1000 < 11 || year % 1000 > (currentYear % 1000)) {
            line.setProofingNotes("     YEAR***: year cannot be befor 2011 or after current year");
        }
    }

    //MO Column proof
    public void proofMo(HummingbirdLine line) {
        int mo = line.getMo();

        // A month outside 1 to 12, including -1, is flagged.
        if (mo < 1 || mo > 12) {
            line.setProofingNotes("     MO***: month must be between 1 and 12");
        }
    }    

    //Day Column proof
    public void proofDay(HummingbirdLine line) {
        int day = line.getDay();

        // Only the range 1 to 31 is checked, regardless of month.
        if (day < 1 || day > 31) {
            line.setProofingNotes("     DAY***: day must be between 1 and 31");
        }
    }
    
    //Time Column proof
    public void proofTime(HummingbirdLine line) {
        String time = line.getTime();
        // Expects "hour:minute"; anything after a second colon is ignored, so "8:30:00" is read as
        // hour 8, minute 30.
        String[] timeArray = time.split(":");
        // A blank time splits to a single empty string, and parsing it throws, so blank values end
        // in the invalid-format note, as does a value without a colon such as "7".
        try {
            int hour = Integer.parseInt(timeArray[0]);
            int minutes = Integer.parseInt(timeArray[1]);
            
            // Accepted times run from 6:00 through 13:30. Minutes are range-checked only at hour
            // 13, so 13:45 is flagged while 5:59 is flagged because of its hour.
            if (!time.equals("") && (hour < 6 || hour > 13 || (hour == 13 && minutes > 30))) {
                line.setProofingNotes("     TIME***: this time is outside HMN protocol monitoring times. Check for type-os");
            }

        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            line.setProofingNotes("     TIME***: invalid time format");
        }
    }

    //band status proof
    public void proofBandStatus(HummingbirdLine line) {
        String bStat = line.getBStat().toLowerCase();

        // Only "1" or "r" (either case) pass; a blank band status is flagged.
        if (!bStat.equals("1") && !bStat.equals("r"))
            line.setProofingNotes("     BAND STATUS***: band status is not 1 or R");
    }

    //BAND NUMBER Column proof
    public void proofBandNumber(HummingbirdLine line) {
        String bandNumber = line.getBNum();

        // A blank band number has length 0 and fails here.
        if (bandNumber.length() != 6) {
            line.setProofingNotes("     BAND NUMBER***: check band number must have 6 characters");
        } else {
            try {
                // If the first character parses as a digit, the number is flagged; for non-digits
                // the parse throws, and the empty catch accepts them. For example, "A12345" passes
                // this step and "112345" does not.
                Integer.parseInt(bandNumber.substring(0, 1));
                line.setProofingNotes("     BAND NUMBER***: check band number first character cannot be a number");
            } catch (NumberFormatException e) {}

            try {
                // Stops at the first non-digit among positions 1 to 5, so "AB2345" gets one note;
                // a value like "1B2345" receives both the first-character note and this one.
                for (int i = 1; i < 6; i++)
                    Integer.parseInt(bandNumber.substring(i, i + 1));
            } catch (NumberFormatException e) {
                line.setProofingNotes("     BAND NUMBER***: check band number last 5 characters must be numbers");
            }
        }

    }

    //OLD BAND NUMBER Column proof
    public void proofOldBandNumber(HummingbirdLine line) {
        String oldBandNumber = line.getOldBNum();

        // Unlike the current band number, an old band number may be blank; any non-blank value
        // must follow the same six-character, letter-then-five-digits pattern.
        if (!oldBandNumber.equals("")) {

            if (oldBandNumber.length() != 6) {
                line.setProofingNotes("     OLD BAND NUMBER***: check old band number must have 6 characters");
            } else {
                try {
                    Integer.parseInt(oldBandNumber.substring(0, 1));
                    line.setProofingNotes("     OLD BAND NUMBER***: check old band number first character cannot be a number");
                } catch (NumberFormatException e) {}

                try {
                    for (int i = 1; i < 6; i++)
                        Integer.parseInt(oldBandNumber.substring(i, i + 1));
                } catch (NumberFormatException e) {
                    line.setProofingNotes("    OLD BAND NUMBER***: check old band number last 5 characters must be numbers");
                }
            }
        }

    }
    
    //Tarsus/Leg Column proof
    public void proofTarsusLeg(HummingbirdLine line) {
        String tarsus = line.getTarsLeg().toLowerCase();
        String sizeMat = line.getSizeMat().toLowerCase();
        String bStat = line.getBStat().toLowerCase();

        // For tarsus codes a to h, the size code must be the same letter or the next one.
        if (tarsus.equals("a") || tarsus.equals("b") ||tarsus.equals("c") || tarsus.equals("d")
        || tarsus.equals("e") ||tarsus.equals("f") || tarsus.equals("g") || tarsus.equals("h")) {
            // With single-letter values, compareTo gives the letter distance: tarsus "c" with size
            // "c" gives 0 and size "d" gives 1, both accepted, while "e" gives 2 and "b" gives -1,
            // both flagged. A blank size gives -1 and is flagged.
            int difference = sizeMat.compareTo(tarsus);
            if (difference < 0 || difference > 1)
                line.setProofingNotes("     TARSUS/LEG***: size/material is not equal to tarsus or tarsus+1");
        } else {
            // For a recapture ("r"), a blank tarsus is allowed; any other value outside a to h is
            // flagged, and for other band statuses every such value is flagged.
            if (bStat.equals("r")) {
                 if (!tarsus.equals(""))
                    line.setProofingNotes("     TARSUS/LEG***: tarsus value invalid");
            } else {
                line.setProofingNotes("     TARSUS/LEG***: tarsus value invalid");
            }
        }
    }

    //Size/Material Column proof
    public void proofSizeMaterial(HummingbirdLine line) {
        String sizeMat = line.getSizeMat().toLowerCase();
        String bStat = line.getBStat().toLowerCase();

        // Letters a to h are always accepted, whatever the band status.
        if (sizeMat.equals("a") || sizeMat.equals("b") ||sizeMat.equals("c") || sizeMat.equals("d")
        || sizeMat.equals("e") ||sizeMat.equals("f") || sizeMat.equals("g") || sizeMat.equals("h"))
            return;
        else {
            // For recaptures, "1" is also accepted, but a blank value is flagged; for other band
            // statuses, anything outside a to h is flagged.
            if (bStat.equals("r")) {
                if (!sizeMat.equals("1"))
                    line.setProofingNotes("     SIZE/MATERIAL***: check tarsus size");
            } else {
                line.setProofingNotes("     SIZE/MATERIAL***: check tarsus size");
            }
        }
    }

    //HOW SPECIED Column proof
    public void proofHowSpecied(HummingbirdLine line) {
        String species = line.getSpec().toLowerCase();
        String howSpec = line.getHSpec().toLowerCase();
        String sex = line.getSex().toLowerCase();
        int age = line.getAge();

        // Each of the six method codes requires one species: SP or RT needs CAHU, PU needs BCHU,
        // PE needs ANHU, TLE needs RUHU, and TLU needs BTLH.
        if ((howSpec.equals("sp") || howSpec.equals("rt") || howSpec.equals("pu") || howSpec.equals("pe") || howSpec.equals("tle") || howSpec.equals("tlu"))) {

            if (howSpec.equals("sp") || howSpec.equals("rt")) {

                if (!species.equals("cahu"))
                    line.setProofingNotes("     HOW SPECIED***: if how specied = SP or RT species must be CAHU");

            } else if (howSpec.equals("pu")) {

                if (!species.equals("bchu"))
                    line.setProofingNotes("     HOW SPECIED***: if how specied = PU species must be BCHU");

            } else if (howSpec.equals("pe")) {

                if (!species.equals("anhu"))
                    line.setProofingNotes("     HOW SPECIED***: if how specied = PE species must be ANHU");

            } else if (howSpec.equals("tle")) {

                if (!species.equals("ruhu"))
                    line.setProofingNotes("     HOW SPECIED***: if how specied = TLE species must be RUHU");

            } else if (howSpec.equals("tlu") && !species.equals("btlh"))
                    line.setProofingNotes("     HOW SPECIED***: if how specied = TLU species must be BTLH");

            } else {
                // When the code is none of the six, a blank is accepted only for an age-1 male,
                // and any non-blank unknown code is flagged. For every other bird, the value is
                // flagged whether it is blank or not.
                if (age == 1 && sex.equals("m")) {
                    if (!howSpec.equals(""))
                        line.setProofingNotes("     HOW SPECIED***: how specied is suspect");                   
                } else {
                    line.setProofingNotes("     HOW SPECIED***: how specied is blank or suspect");
                }
            
            }
    }

    //SEX Column proof
    public void proofSex(HummingbirdLine line) {
        String sex = line.getSex().toLowerCase();

        if (!sex.equals("m") && !sex.equals("f"))
            line.setProofingNotes("     SEX***: sex is not M or F");

    }

    //HS Column proof(Field HOW SEXED)
    public void proofHowSexed(HummingbirdLine line) {
        //HS stands for HOW SEXED
        String hs = line.getHS().toLowerCase();
        int age = line.getAge();

        // Age-1 birds skip this check entirely.
        if (age != 1) {    
            try {
                // If the whole value parses as an integer, such as "5", it is flagged.
                Integer.parseInt(hs);
                line.setProofingNotes("     HOW SEXED***: how sexed cannot be a number alone");
            } catch (NumberFormatException e) {
                // Splitting on a single space means a blank value yields one empty token and fails
                // the one-word list, while two spaces between words yield an empty middle token
                // and a count of three, which no branch checks.
                String[] hsSplit = hs.split(" ");

                // A single word must be one of the six listed codes.
                if (hsSplit.length == 1) {
                    String hs0 = hsSplit[0];


                    if (!hs0.equals("r1") && !hs0.equals("ts") && !hs0.equals("r5p") && !hs0.equals("r5r") && !hs0.equals("r5") && !hs0.equals("r3")) {
                        line.setProofingNotes("     HOW SEXED***: how sexed is blank or suspect");
                    }

                } else if (hsSplit.length == 2) {
                    String hs0 = hsSplit[0];
                    String hs1 = hsSplit[1];

                    // Because && binds tighter than ||, this reads as (r1 without ts) or (ts
                    // without r1), so "r1 ts" and "ts r1" pass and "r1 r3" is flagged.
                    if (hs0.equals("r1") && !hs1.equals("ts") || (hs0.equals("ts") && !hs1.equals("r1")))
                        line.setProofingNotes("     HOW SEXED***: R1 can only be in combination with TS");
                    
                    // RB or RG must be followed by a whole number from 1 to 99. For example, "rb
                    // 12" passes, "rb 0" is flagged as out of range, and "rb x" is flagged as
                    // non-numeric; two-word values starting with any other code get no note.
                    if (hs0.equals("rb") || hs0.equals("rg")) {
                        try {
                            int number = Integer.parseInt(hs1);
                            if (number < 1 || number > 99)
                                line.setProofingNotes("     HOW SEXED***: The number in combination with RB/RG must be between 1 and 99");
                        } catch (NumberFormatException e2){
                            line.setProofingNotes("     HOW SEXED***: RB or RG can only be in combination with a number");
                        }
                    }

                }
            }
        }
    }

    //AGE Column proof
    public void proofAge(HummingbirdLine line) {
        int age = line.getAge();

        // Only ages 1 and 2 pass, so -1 is flagged as well.
        if (age != 1 && age != 2)
            line.setProofingNotes("     AGE***: age not 1 or 2");
    }
    
    //GORCOLOR Column proof
    public void proofGorColor(HummingbirdLine line) {
        String gorClr = line.getGorClr().toLowerCase();

        // Blank is accepted alongside the seven listed colour codes.
        if (!gorClr.equals("r") && !gorClr.equals("v") && !gorClr.equals("o")
        && !gorClr.equals("ns") && !gorClr.equals("ls") && !gorClr.equals("ms")
        && !gorClr.equals("hs") && !gorClr.equals(""))
            line.setProofingNotes("     GORCOLOR***: gorcolor suspect");
    }

    //GORCOUNT Column proof
    public void proofGorCount(HummingbirdLine line) {
        int gorCt = line.getGorCt();
        int age = line.getAge();
        String gorClr = line.getGorClr().toLowerCase();
        String sex = line.getSex().toLowerCase();

        // The count is checked only when the colour is r, v or o; other colours and blanks skip
        // this rule.
        if (gorClr.equals("r") || gorClr.equals("v") || gorClr.equals("o")) {
            if (gorCt >= 1 && gorCt <= 99) {

                // Inside 1 to 99, a female over 20 is flagged, and an age-1 male under 20 is
                // flagged. For example, a female at 25 is flagged, while an age-1 male at exactly
                // 20 passes.
                if (gorCt > 20 && sex.equals("f"))
                    line.setProofingNotes("     GORCOUNT***: gorcount suspect");
                else if (gorCt < 20 && sex.equals("m") && age == 1)
                    line.setProofingNotes("     GORCOUNT***: gorcount suspect");

            } else {
                line.setProofingNotes("     GORCOUNT***: gorcount must be 1-99");
            }
        }
    }

    //HGCNT Column proof
    public void proofHGcnt(HummingbirdLine line) {
        int hGcnt = line.getHGcnt();
        String species = line.getSpec().toLowerCase();

        // The head count is required only for ANHU, where it must lie between 1 and 99; other
        // species skip the check.
        if (species.equals("anhu")) {
            if ((hGcnt < 1 || hGcnt > 99))
                line.setProofingNotes("      HEAD GCNT***: head GCnt suspect");
        }
    }
    
    //GROOVES Column proof
    public void proofGrooves(HummingbirdLine line) {
        int age = line.getAge();
        int grooves = line.getGrooves();

        // Checks run in order and only the first failing rule adds a note. A value of -1 counts as
        // blank, age 2 requires 2 or 3, and age 1 requires 0, so the final "> 3" test is reached
        // only for ages other than 1 and 2.
        if (grooves == 1)
            line.setProofingNotes("      GROOVES***: grooves are 1");
        else if (grooves == -1)
            line.setProofingNotes("      GROOVES***: grooves are blank");
        else if (age == 2 && grooves != 2 && grooves != 3) //age 2 and groove mismatch
            line.setProofingNotes("      GROOVES***: age 2/grooves mismatch");
        else if (age == 1 && grooves != 0) //age 1 grooves mismatch
            line.setProofingNotes("      GROOVES***: age 1/grooves mismatch");
        else if (grooves > 3) 
            line.setProofingNotes("     GROOVES***: grooves are > 3");
        }

    //BUFFY Column proof
    public void proofBuffy(HummingbirdLine line) {
        String buffy = line.getBuffy().toLowerCase();
        int age = line.getAge();

        // After the value check, Y must pair with age 2 and N with age 1. For example, age 2 with
        // S fails the first combination, and age 1 with S fails the second. Only S with an age
        // other than 1 or 2 reaches the last note.
        if (!buffy.equals("n") && !buffy.equals("y") && !buffy.equals("s"))
            line.setProofingNotes("     BUFFY***: invalid buffy value or blank");
        else if ((age == 2 && !buffy.equals("y")) || (age != 2 && buffy.equals("y"))) //y
            line.setProofingNotes("     BUFFY***: valid buffy combo is age 2 + Y");
        else if ((age == 1 && !buffy.equals("n")) || (age != 1 && buffy.equals("n"))) //n
            line.setProofingNotes("     BUFFY***: valid buffy combo is age 1 + N");
        else if (buffy.equals("s"))
            line.setProofingNotes("     BUFFY***: buffy is S");
    }

    //WINGCD Column proof
    public void proofWngCd(HummingbirdLine line) {
        int wngCd = line.getWngCd();

        // A value of -1 means no wing chord was recorded and skips the check; otherwise the
        // accepted range is 38 to 52 inclusive.
        if (wngCd != -1) {

            if (wngCd < 38 || wngCd > 52)
                line.setProofingNotes("     WINGCD***: check wing chord");        
        }

    }

    //POLLEN COLOR Column proof
    public void proofPClr(HummingbirdLine line) {
        String pClr = line.getPClr().toLowerCase();
        String [] valid = {"w", "y", "o", "p", "b", "a", "u", "l", "h", "t", "n"};
        String key;
        boolean found = false;
        
        // Each character must be one of the listed single-letter codes, so "wy" passes but "w y"
        // is flagged because of the space. A blank value is skipped.
        if (!pClr.equals("")) 

            for (int i = 0; i < pClr.length(); i++) {
                key = pClr.substring(i, i+1);
                // The flag is reset for every character, and the method returns at the first
                // unknown one, so a row gets at most one pollen note.
                found = false;

                for (int j = 0; j < valid.length; j++) {
                    if (valid[j].equals(key))
                        found = true;
                }
            //If pollen has chars not in "valid"   
                if (!found) {
                    System.out.println(line.getDataSize());
                    line.setProofingNotes("     POLLEN COLOR***: check pollen");
                    return;                   
                }
            
            }
    }  
    
    //FAT Column proof
    public void proofFat(HummingbirdLine line) {
        String fat = line.getFat().toLowerCase();

        // Blank is accepted along with 0, P, T, 1, 2 and 3.
        if (!fat.equals("") && !fat.equals("0") && !fat.equals("p") && !fat.equals("t") && !fat.equals("1") && !fat.equals("2") && !fat.equals("3"))
            line.setProofingNotes("     FAT***: check fat");
    }
    
    //CP BREED Column proof
    public void proofCPBreed(HummingbirdLine line) {
        int cpBreed = line.getCpBreed();
        int age = line.getAge();
        String sex = line.getSex().toLowerCase();

        // Males must have a value of exactly 0; any other value, including -1, is flagged.
        if (cpBreed != 0 && sex.equals("m"))
            line.setProofingNotes("     CP BREED***: check cp breed");

        // For females, age 1 with -1 is flagged, and age 2 with any value from 0 upward is
        // flagged, so -1 passes at age 2. Any age other than 2 must be 0, 5, 7, 8 or 9; for
        // example, an age-1 female with 3 is flagged. Rows whose sex is neither M nor F are not
        // checked.
        if (sex.equals("f")) {
            if (cpBreed == -1 && age == 1) {
                line.setProofingNotes("     CP BREED***: check cp breed");
            } else if (cpBreed > -1 && age == 2) {
                line.setProofingNotes("     CP BREED***: check cp breed");
            } else if (age != 2 && cpBreed != 0 && cpBreed != 5 && cpBreed != 7 && cpBreed != 8 && cpBreed != 9) {
                line.setProofingNotes("     CP BREED***: check cp breed");
            }
        }
    }
    

}
