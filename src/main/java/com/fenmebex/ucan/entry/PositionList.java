/*
 * Serializable bean holding a list of PositionInfo entries, each recording a start point, an end
 * point and the time at each, with coordinates split into x and y strings.
 */
package com.fenmebex.ucan.entry;

import java.io.Serializable;
import java.util.List;

public class PositionList implements Serializable {

    /**
     * getPosition returns this list itself, so callers can change it in place.
     */
    private List<PositionInfo> position;

    public List<PositionInfo> getPosition() {
        return position;
    }

    public void setPosition(List<PositionInfo> position) {
        this.position = position;
    }

    /**
     * Declared static, so a PositionInfo can be created and serialized without any enclosing
     * PositionList.
     */
    public static class PositionInfo implements Serializable {
        // 起止坐标与时间
        private String end_position_x;
        private String end_position_y;
        private String endTime;
        private String start_position_x;
        private String start_position_y;
        private String startTime;

        /**
         * Accessors run start then end, in a different order from the fields; the order has no
         * effect on behaviour.
         */
        public String getStart_position_x() {
            return start_position_x;
        }

        public void setStart_position_x(String start_position_x) {
            this.start_position_x = start_position_x;
        }

        public String getStart_position_y() {
            return start_position_y;
        }

        public void setStart_position_y(String start_position_y) {
            this.start_position_y = start_position_y;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEnd_position_x() {
            return end_position_x;
        }

        public void setEnd_position_x(String end_position_x) {
            this.end_position_x = end_position_x;
        }

        public String getEnd_position_y() {
            return end_position_y;
        }

        public void setEnd_position_y(String end_position_y) {
            this.end_position_y = end_position_y;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
