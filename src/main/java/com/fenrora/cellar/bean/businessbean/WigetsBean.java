/*
 * Describes one widget of a magic page as a wide union: every widget type shares this class, and
 * type decides which fields are filled while the rest stay null. Lists and maps point to nested
 * parts: items are products, sliders are slider pages, slots are grid cells, and widgets are
 * children of this same class, so a page can nest widgets to any depth. Sizes, colors and counters
 * all stay text, so a renderer parses them itself.
 */
package com.fenrora.cellar.bean.businessbean;

import java.util.List;
import java.util.Map;

/**
 * One widget of a magic page; "type" tells which fields it fills (slider: sliders, grid: slots,
 * list: items, ref-page: widgets, ...).
 */
public class WigetsBean {
    /**
     * Decides which fields below matter; a field that belongs to another type reads as null.
     */
    private String type;
    private String track_id;
    private String name;
    private String title;
    private String title_color;
    private String rtext;
    private String rtext_color;
    private String bg_color;
    private String color;
    private String img;
    private String url;
    private String tpl;
    private String cate_id;
    private List<ProductMaigcBean> items;
    private String text_layout;
    private String slide_type;
    private String width;
    private String height;
    private List<SlidersEntity> sliders;
    /**
     * Keys come from the reply; each AEntity carries its own position, so the map's iteration
     * order does not decide layout.
     */
    private Map<String, AEntity> slots;
    /**
     * Grid size as text; parse it before using it to place slots.
     */
    private String cols;
    private String rows;
    private String row_ratio;
    private String border_width;
    private String border_color;
    private String text;
    private String date;
    private String read_counter;
    private String like_counter;
    private String countdown_time;
    /**
     * Children of the same class; a child may hold widgets again, so walk them recursively.
     */
    private List<WigetsBean> widgets;

    public String getType() {
        return type;
    }

    public String getTrack_id() {
        return track_id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_color() {
        return title_color;
    }

    public String getRtext() {
        return rtext;
    }

    public String getRtext_color() {
        return rtext_color;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getColor() {
        return color;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getTpl() {
        return tpl;
    }

    public String getCate_id() {
        return cate_id;
    }

    public List<ProductMaigcBean> getItems() {
        return items;
    }

    public String getText_layout() {
        return text_layout;
    }

    public String getSlide_type() {
        return slide_type;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public List<SlidersEntity> getSliders() {
        return sliders;
    }

    public Map<String, AEntity> getSlots() {
        return slots;
    }

    public String getCols() {
        return cols;
    }

    public String getRows() {
        return rows;
    }

    public String getRow_ratio() {
        return row_ratio;
    }

    public String getBorder_width() {
        return border_width;
    }

    public String getBorder_color() {
        return border_color;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }

    public String getRead_counter() {
        return read_counter;
    }

    public String getLike_counter() {
        return like_counter;
    }

    public String getCountdown_time() {
        return countdown_time;
    }

    public List<WigetsBean> getWidgets() {
        return widgets;
    }

    /**
     * One page of a slider or lantern.
     */
    public static class SlidersEntity {
        private String img;
        private String url;
        private String title;
        private String text;
        private String price;

        public String getImg() {
            return img;
        }

        /**
         * Only field in SlidersEntity with a setter, so img can be replaced after parsing while
         * the rest stay as received.
         */
        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * One slot of a grid: its span (cols, rows) and cell offset (x1 row, y1 column).
     */
    public static class AEntity {
        /**
         * Span in grid cells; for example cols 2 with rows 1 covers two columns of one row.
         */
        private int cols;
        private int rows;
        /**
         * x1 is the row and y1 the column, the reverse of the usual x/y reading, so x1 2 with y1 3
         * means row 2, column 3.
         */
        private int x1;
        private int y1;
        private String img;
        private String title;
        private String url;

        public int getCols() {
            return cols;
        }

        public int getRows() {
            return rows;
        }

        public int getX1() {
            return x1;
        }

        public int getY1() {
            return y1;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
