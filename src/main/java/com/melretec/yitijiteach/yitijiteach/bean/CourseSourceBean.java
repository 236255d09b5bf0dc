/*
 * Holds one course-library response as four separate lists, one for each level of the browse path
 * from category to material. The class has no setters or constructor, so its fields are filled
 * only by deserialization. The lists are not linked to each other; each entry carries just its own
 * id and label.
 */
package com.melretec.yitijiteach.yitijiteach.bean;

import java.util.List;

/**
 * The course library: categories, the courses of one, the lessons of a course and the materials
 * of a lesson (type "1" audio, "2" video, "3" PDF).
 */
public class CourseSourceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * No entry refers to its parent level, so which course a lesson list belongs to comes from the
     * request that fetched it, not from the data.
     */
    public static class DataBean {
        private List<CategoryBean> category;
        private List<CourseBean> course;
        private List<LessonBean> lesson;
        private List<MaterialBean> material;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        public List<LessonBean> getLesson() {
            return lesson;
        }

        public List<MaterialBean> getMaterial() {
            return material;
        }

        public static class CategoryBean {
            /**
             * Ids are Strings at every level, so any numeric comparison needs parsing first.
             */
            private String id;
            private String category_name;

            public String getId() {
                return id;
            }

            public String getCategory_name() {
                return category_name;
            }
        }

        public static class CourseBean {
            private String id;
            private String course_name;

            public String getId() {
                return id;
            }

            public String getCourse_name() {
                return course_name;
            }
        }

        public static class LessonBean {
            private String id;
            private String lesson_name;

            public String getId() {
                return id;
            }

            public String getLesson_name() {
                return lesson_name;
            }
        }

        public static class MaterialBean {
            private String id;
            /**
             * This type is a String code, unlike the int type in ResurceDetailBean, so it must be
             * matched against "1", "2" or "3" with equals.
             */
            private String type;
            private String title;
            private String src;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getSrc() {
                return src;
            }
        }
    }
}
