/**
 * Holds one comma-separated record of hummingbird banding data and exposes each column as a typed
 * field. The constructor only splits the line into allData. No field is filled until its setter is
 * called with the index of the column that holds that value, so the caller decides the column
 * layout. Each setter must run before its getter, which otherwise returns null for text or 0 for
 * numbers. Text setters copy the raw cell and numeric setters parse it, each falling back to a
 * fixed value when the column is absent or unusable, while proofing notes build up separately for
 * the caller to report.
 */
public class HummingbirdLine {
	
	
	/**
	 * Raw cells of the line in column order; every setter reads from here by index and none of
	 * them writes back to it.
	 */
	private String[] allData;
	private String initBdr;
	private String loc;
	private int yr;
	private int mo;
	private int day;
	private String time;
	private String bStat;
	private String bNum;
	private String tarsLeg;
	private String sizeMat;
	private String spec;
	private String hSpec;
	private String sex;
	private String hs;
	private int age;
	private String oldBNum;
	private String gorClr; //gorget color
	private int gorCt; //gorget count
	private int hGcnt; //h gorget count
	private int grooves;
	private String buffy;
	private String pWidth; //patch width
	private String wngTail;
	private String tCent;
	private String tMid;
	private String tOut;
	private double tMeasNum;
	private int wngCd; //wing code
	private double culmen;
	private String pClr; //patch color
	private String fat;
	private int cpBreed; //cp breeding
	/**
	 * Starts empty in the constructor so that appended notes never begin with the text null.
	 */
	private String proofingNotes;
	
	
	
	
	public HummingbirdLine(String currentLine) {
		
		// String.split drops trailing empty cells, so "A,B,," gives a two-element array; the index
		// checks in every setter cover these missing trailing columns as well as short lines.
		allData = currentLine.split(",");
		proofingNotes = "";
		
		
	}

	/**
	 * Index i must not be negative; an index past the end stores an empty string rather than
	 * throwing, and the same pattern repeats in each text setter below.
	 */
	public void setInitBdr(int i) {
		if (i< allData.length) {
			initBdr = allData[i];
		} else {
			initBdr = "";
		}
	}
	
	public String getInitBdr() {
		return initBdr;
	}

	public void setloc(int i) {
		if (i< allData.length) {
			loc = allData[i];
		} else {
			loc = "";
		}
	}
	
	

	public String getLoc() {
		return loc;
	}

	/**
	 * Stores -1 when the column is missing, empty or not an integer, so -1 stands for no usable
	 * year.
	 */
	public void setYr(int i) {
		
		//quick conversion check
		if (i< allData.length && !allData[i].equals("")) { 
			try {
				// parseInt does not trim, so a cell such as " 2015" with a leading space lands in
				// the catch and yields -1.
				yr = Integer.parseInt(allData[i]);
			} catch (NumberFormatException nfe) {
				yr = -1;
			}
			
		} else {
			yr = -1;
		}
		
		
	}

	
	
	public int getYr() {
		return yr;
	}

	/**
	 * Same rule as setYr: 3 parses to 3, while an empty cell or "Mar" gives -1; no range check is
	 * made, so 13 is stored as is.
	 */
	public void setMo(int i) {
		if (i< allData.length && !allData[i].equals("")) {
			try {
				mo = Integer.parseInt(allData[i]);
			} catch (NumberFormatException nfe) {
				mo = -1;
			}
			
		} else {
			mo = -1;
		}
		
	}
	
	

	public int getMo() {
		return mo;
	}

	public void setDay(int i) {
		if (i< allData.length && !allData[i].equals("")) {
			try {
				day = Integer.parseInt(allData[i]);
			} catch (NumberFormatException nfe){
				day = -1;
			}
			
		} else {
			day = -1;
		}
		
		
	}
	
	

	public int getDay() {
		return day;
	}

	public void setTime(int i) {
		if (i< allData.length) {
			time = allData[i];
		} else {
			time = "";
		}
	}
	
	

	public String getTime() {
		return time;
	}

	public void setBStat(int i) {
		if (i< allData.length) {
			bStat = allData[i];
		} else {
			bStat = "";
		}
		
	}
	
	

	public String getBStat() {
		return bStat;
	}

	/**
	 * The cell is kept as text, so any leading zeros in the band number survive.
	 */
	public void setBNum(int i) {
		if (i< allData.length) {
			bNum = allData[i];
		} else {
			bNum = "";
		}
		
	}
	

	public String getBNum() {
		return bNum;
	}

	public void setTarsLeg(int i) {
		if (i< allData.length) {
			tarsLeg = allData[i];
		} else {
			tarsLeg = "";
		}	
		
	}
	
	

	public String getTarsLeg() {
		return tarsLeg;
	}

	public void setSizeMat(int i) {
		if (i< allData.length) {
			sizeMat = allData[i];
		} else {
			sizeMat = "";
		}	
	}
	
	

	public String getSizeMat() {
		return sizeMat;
	}

	public void setSpec(int i) {
		if (i< allData.length) {
			spec = allData[i];
		} else {
			spec = "";
		}	
		
	}	
	

	public String getSpec() {
		return spec;
	}

	
	public void setHSpec(int i) {
		if (i< allData.length) {
			hSpec = allData[i];
		} else {
			hSpec = "";
		}	
		
	}	
	
	
	public String getHSpec() {
		return hSpec;
	}

	public void setHS(int i) {
		if (i< allData.length) {
			hs = allData[i];
		} else {
			hs = "";
		}	
	}
	
	public String getHS() {
		return hs;
	}

	public void setSex(int i) {
		if (i< allData.length) {
			sex = allData[i];
		} else {
			sex = "";
		}	
		
	}
	
	public String getSex() {
		return sex;
	}

	/**
	 * A cell that holds -1 parses to -1 and cannot be told apart from the fallback for a missing
	 * or bad age.
	 */
	public void setAge(int i) {
		if (i< allData.length && !allData[i].equals("")) {
			try {
				age = Integer.parseInt(allData[i]);
			} catch (NumberFormatException nfe) {
				age = -1;
			}
			
		} else {
			age = -1;
		}
		
	}
	
	
	public int getAge() {
		return age;
	}

	public void setOldBNum(int i) {
		if (i< allData.length) {
			oldBNum = allData[i];
		} else {
			oldBNum = "";
		}	
		
	}
	
	
	public String getOldBNum() {
		return oldBNum;
	}

	public void setGorClr(int i) {
		if (i< allData.length) {
			gorClr = allData[i];
		} else {
			gorClr = "";
		}	
		
	}
	
	public String getGorClr() {
		return gorClr;
	}
	
	
	/**
	 * Follows the integer rule; a decimal such as 2.5 fails parseInt and gives -1.
	 */
	public void setGorCt(int i) {
		if (i< allData.length && !allData[i].equals("")) {
			try {
				gorCt = Integer.parseInt(allData[i]);
			} catch(NumberFormatException nfe) {
				gorCt = -1;
			}
			
		} else {
			gorCt = -1;
		}
		
	}

	public int getGorCt() {
		return gorCt;
	}

	public void setHGcnt(int i) {
		if (i< allData.length && !allData[i].equals("")) {
			try {
				hGcnt = Integer.parseInt(allData[i]);
			} catch (NumberFormatException nfe) {
				hGcnt = -1;
			}
			
		} else {
			hGcnt = -1;
		}
		
		
	}
	
	public int getHGcnt() {
		return hGcnt;
	}
	
	public void setGrooves(int i) {
		if (i< allData.length && !allData[i].equals("")) {
			try {
				grooves = Integer.parseInt(allData[i]);
			} catch (NumberFormatException nfe) {
				grooves = -1;
			}
			
		} else {
			grooves = -1;
		}
		
		
	}
	
	public int getGrooves() {
		return grooves;
	}
	
	public void setBuffy(int i) {
		if (i< allData.length) {
			buffy = allData[i];
		} else {
			buffy = "";
		}	
		
	}
	
	public String getBuffy() {
		return buffy;
	}
	
	
	public void setPWidth(int i) {
		if (i< allData.length) {
			pWidth = allData[i];
		} else {
			pWidth = "";
		}	
		
	}
	
	public String getPWidth() {
		return pWidth;
	}

	public void setWngTail(int i) {
		if (i< allData.length) {
			wngTail = allData[i];
		} else {
			wngTail = "";
		}	
		
	}
	
	public String getWngTail() {
		return wngTail;
	}
	
	public void setTCent(int i) {
		if (i< allData.length) {
			tCent = allData[i];
		} else {
			tCent = "";
		}	
		
	}
	
	public String getTCent() {
		return tCent;
	}
	
	public void setTMid(int i) {
		if (i< allData.length) {
			tMid = allData[i];
		} else {
			tMid = "";
		}	
		
	}
	
	public String getTMid() {
		return tMid;
	}
	
	
	
	
	
	public void setTOut(int i) {
		if (i< allData.length) {
			tOut = allData[i];
		} else {
			tOut = "";
		}	
		
	}
	
	public String getTOut() {
		return tOut;
	}
	
	/**
	 * Unlike the integer setters this uses parseDouble, which trims spaces and accepts both 4.5
	 * and 4; a failure still stores -1.
	 */
	public void setTMeas(int i) {
		if (i< allData.length && !allData[i].equals("")) {
			try {
				tMeasNum = Double.parseDouble(allData[i]);
			} catch (NumberFormatException nfe) {
				tMeasNum = -1;
			}
			
		} else {
			tMeasNum = -1;
		}			
	}
	
	public double getTMeas() {
		return tMeasNum;
	}
	public void setWngCd(int i) {
		if (i< allData.length&& !allData[i].equals("")) {
			try {
				wngCd = Integer.parseInt(allData[i]);
			} catch (NumberFormatException nfe) {
				wngCd = -1;
			}
			
		} else {
			wngCd = -1;
		}			
	}
	
	public int getWngCd() {
		return wngCd;
	}
	
	/**
	 * Same double rule as setTMeas; a cell of 18.25 stores 18.25, and an absent column stores -1.
	 */
	public void setCulmen(int i) {
		if (i< allData.length && !allData[i].equals("")) {
			try {
				culmen = Double.parseDouble(allData[i]);
			} catch (NumberFormatException nfe) {
				culmen = -1;
			}
			
		} else {
			culmen = -1;
		}			
	}
	
	public double getCulmen() {
		return culmen;
	}
	
	public void setPClr(int i) {
		if (i< allData.length) {
			pClr = allData[i];
		} else {
			pClr = "";
		}	
		
	}
	
	public String getPClr() {
		return pClr;
	}
	
	public void setFat(int i) {
		if (i< allData.length) {
			fat = allData[i];
		} else {
			fat = "";
		}	
		
	}
	
	public String getFat() {
		return fat;
	}
	
	/**
	 * Integer rule again: an empty or non-numeric cell leaves cpBreed at -1.
	 */
	public void setCpBreed(int i) {
		if (i< allData.length && !allData[i].equals("")) {
			try {
				cpBreed = Integer.parseInt(allData[i]);
			} catch (NumberFormatException nfe) {
				cpBreed = -1;
			}
			
		} else {
			cpBreed = -1;
		}			
	}
	
	public int getCpBreed() {
		return cpBreed;
	}
	/**
	 * Appends without a separator, so calling with "a" then "b" yields "ab"; callers add their own
	 * spacing, and nothing here clears the notes.
	 */
	public void setProofingNotes(String note) {
		proofingNotes += note;
	}
	
	public String getProofingNotes() {
		return proofingNotes;
	}
	
	/**
	 * Counts cells after split, so trailing empty columns are not counted; "A,B,," reports 2.
	 */
	public int getDataSize() {
		return allData.length;
	}
}
