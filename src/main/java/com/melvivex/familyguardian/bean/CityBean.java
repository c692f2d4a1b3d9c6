/*
 * Holds a status string and a tree of districts four levels deep. The top level has only a list,
 * the next two levels each have a name and a further list, and the innermost DistrictsBean has
 * just a name. Each level is a nested static class with read-only getters, so walking the tree
 * means calling getDistricts at each step, and a list that was never filled stays null.
 */
package com.melvivex.familyguardian.bean;

import java.util.List;

public class CityBean {

    private String status;
    private List<DistrictsBeanXXX> districts;

    public String getStatus() {
        return status;
    }

    public List<DistrictsBeanXXX> getDistricts() {
        return districts;
    }

    public static class DistrictsBeanXXX {

        private List<DistrictsBeanXX> districts;

        public List<DistrictsBeanXX> getDistricts() {
            return districts;
        }

        public static class DistrictsBeanXX {

            private String name;
            private List<DistrictsBeanX> districts;

            public String getName() {
                return name;
            }

            public List<DistrictsBeanX> getDistricts() {
                return districts;
            }

            public static class DistrictsBeanX {

                private String name;
                private List<DistrictsBean> districts;

                public String getName() {
                    return name;
                }

                public List<DistrictsBean> getDistricts() {
                    return districts;
                }

                public static class DistrictsBean {

                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
