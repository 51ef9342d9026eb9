/*
 * A plain holder for a title and two subtitles, with no null checks on any of them.
 */
package com.ey.nleytaxlaw.data.model;

public class DossierModel {

    private String title;
    private String subTitle1;
    private String subTitle2;

    public DossierModel() {
    }

    public String getSubTitle1() {
        return subTitle1;
    }

    public String getSubTitle2() {
        return subTitle2;
    }

    public String getTitle() {
        return title;
    }

    public void setSubTitle1(String subTitle1) {
        this.subTitle1 = subTitle1;
    }

    public void setSubTitle2(String subTitle2) {
        this.subTitle2 = subTitle2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The arguments are title, then subTitle2, then subTitle1, the reverse of the numbering, so
     * callers must pass the second subtitle first.
     */
    public DossierModel(String title, String subTitle2, String subTitle1) {
        this.title = title;
        this.subTitle2 = subTitle2;
        this.subTitle1 = subTitle1;
    }

}
