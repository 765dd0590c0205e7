/*
 * Holds the journal directory reply as a list of issue entries, each carrying an id, a cover
 * image, a birthday string, a PDF file, an image path and an image count.
 */
package com.talbevio.news.common.network.model;

import java.util.List;

public class JournalDirBean {


    /**
     * Stays null until it is set, so code that iterates it has to handle a missing list.
     */
    private List<PeriodicalListBean> periodical_list;

    public List<PeriodicalListBean> getPeriodical_list() {
        return periodical_list;
    }

    public void setPeriodical_list(List<PeriodicalListBean> periodical_list) {
        this.periodical_list = periodical_list;
    }

    /**
     * One issue entry; every field is a plain value with a getter and a setter, and none of them
     * is checked.
     */
    public static class PeriodicalListBean {

        /**
         * Same field name as the one JournalDetailListRequest sends, so an entry's id can drive
         * the detail-list call.
         */
        private String periodical_id;
        private String img_cover;
        private String birthday;
        private String pdf_file;
        private String images_path;
        /**
         * A primitive int, so it reads 0 rather than null when it was never set.
         */
        private int images_nums;

        public String getPeriodical_id() {
            return periodical_id;
        }

        public void setPeriodical_id(String periodical_id) {
            this.periodical_id = periodical_id;
        }

        public String getImg_cover() {
            return img_cover;
        }

        public void setImg_cover(String img_cover) {
            this.img_cover = img_cover;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getPdf_file() {
            return pdf_file;
        }

        public void setPdf_file(String pdf_file) {
            this.pdf_file = pdf_file;
        }

        public String getImages_path() {
            return images_path;

        }

        public void setImages_path(String images_path) {
            this.images_path = images_path;
        }

        public int getImages_nums() {
            return images_nums;
        }

        public void setImages_nums(int images_nums) {
            this.images_nums = images_nums;
        }
    }
}
