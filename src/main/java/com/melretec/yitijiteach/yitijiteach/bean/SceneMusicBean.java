/*
 * The parsed scene-music category tree, exactly two levels deep. Each top entry has an id, a name
 * and a material_type, plus a list of sub-categories with the same three fields and no further
 * nesting. Its shape matches StoryBookBean, but as a separate type.
 */
package com.melretec.yitijiteach.yitijiteach.bean;

import java.util.List;

/**
 * The scene-music categories, each with optional sub-categories.
 */
public class SceneMusicBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String category_name;
        private String material_type;
        /**
         * Absent for a category without sub-categories, so test for null as well as for empty
         * before iterating.
         */
        private List<CategoryBean> category;

        public String getId() {
            return id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getMaterial_type() {
            return material_type;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public static class CategoryBean {
            private String id;
            private String category_name;
            private String material_type;

            public String getId() {
                return id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getMaterial_type() {
                return material_type;
            }
        }
    }
}
