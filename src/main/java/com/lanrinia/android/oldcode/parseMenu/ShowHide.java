/*
 * Binds eight JSON keys to String fields for Gson, with plain getters and setters and no logic, so
 * an absent key leaves its field null.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShowHide implements Serializable
{

/**
 * The Java names differ from the JSON keys (byline, edited_by and so on), so lookups go by the
 * annotation string alone. A JSON number or boolean under one of these keys is still read, because
 * Gson's String adapter turns it into its text form.
 */
@SerializedName("byline")
@Expose
private String byLine;
@SerializedName("edited_by")
@Expose
private String editedBy;
@SerializedName("reported_by")
@Expose
private String reportedBy;
@SerializedName("curated_by")
@Expose
private String curatedBy;
@SerializedName("agency_by")
@Expose
private String agencyBy;
@SerializedName("input_by")
@Expose
private String inputBy;
@SerializedName("printweb_author")
@Expose
private String printWebAuthor;
@SerializedName("hidden_author")
@Expose
private String hiddenAuthor;

/**
 * Each getter returns the stored reference untouched, null included, so a caller must check for
 * null before calling methods on the result.
 */
public String getByLine() {
return byLine;
}

public void setByLine(String byLine) {
this.byLine = byLine;
}

public String getEditedBy() {
return editedBy;
}

public void setEditedBy(String editedBy) {
this.editedBy = editedBy;
}

public String getReportedBy() {
return reportedBy;
}

public void setReportedBy(String reportedBy) {
this.reportedBy = reportedBy;
}

public String getCuratedBy() {
return curatedBy;
}

public void setCuratedBy(String curatedBy) {
this.curatedBy = curatedBy;
}

public String getAgencyBy() {
return agencyBy;
}

public void setAgencyBy(String agencyBy) {
this.agencyBy = agencyBy;
}

public String getInputBy() {
return inputBy;
}

public void setInputBy(String inputBy) {
this.inputBy = inputBy;
}

public String getPrintWebAuthor() {
return printWebAuthor;
}

public void setPrintWebAuthor(String printWebAuthor) {
this.printWebAuthor = printWebAuthor;
}

public String getHiddenAuthor() {
return hiddenAuthor;
}

public void setHiddenAuthor(String hiddenAuthor) {
this.hiddenAuthor = hiddenAuthor;
}

}
