package com.braberel.njk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One class of the points store with its goods, as the store list sends it.
 */
public class Jfshopbean {

    private String typeName;
    private List<IntegralEntitiesBean> integralEntities;

    public String getTypeName() {
        return typeName;
    }

    public List<IntegralEntitiesBean> getIntegralEntities() {
        return integralEntities;
    }

    /**
     * One goods of the points store, handed from the lists to its detail screen.
     */
    public static class IntegralEntitiesBean implements Serializable {
        private int integralId;
        private String integralName;
        /**
         * The points one piece costs.
         */
        private int integralSco;
        private String integralImg;
        private String backgroundImg;
        /**
         * The pieces left in stock.
         */
        private int repositoryNum;
        /**
         * The description, as HTML.
         */
        private String integralDescribe;
        /**
         * 7 is sent without an address.
         */
        private int integralType;
        private String url;

        public int getIntegralId() {
            return integralId;
        }

        public String getIntegralName() {
            return integralName;
        }

        public int getIntegralSco() {
            return integralSco;
        }

        public String getIntegralImg() {
            return integralImg;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public int getRepositoryNum() {
            return repositoryNum;
        }

        public String getIntegralDescribe() {
            return integralDescribe;
        }

        public int getIntegralType() {
            return integralType;
        }

        public String getUrl() {
            return url;
        }
    }
}
