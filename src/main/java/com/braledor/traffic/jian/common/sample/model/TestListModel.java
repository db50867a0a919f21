package com.braledor.traffic.jian.common.sample.model;

import java.util.List;

/**
 * rows of the sample lists and the number of row types
 */
public class TestListModel {

    private List<ListItem> list;
    private int typeCount;

    public List<ListItem> getList() {
        return list;
    }

    public void setList(List<ListItem> list) {
        this.list = list;
    }

    public int getTypeCount() {
        return typeCount;
    }

    public void setTypeCount(int typeCount) {
        this.typeCount = typeCount;
    }

    /**
     * a row: its title and its type (0 header, 1 content)
     */
    public class ListItem {

        private String title;
        private int type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
