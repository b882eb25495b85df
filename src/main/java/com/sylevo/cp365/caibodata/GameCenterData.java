/*
 * Mirrors the game-center JSON as nested read-only holders. The top level has the code and a
 * DataBean, and the DataBean holds three lists: banners, tags, and titled game groups that each
 * carry their games. Getters return the held lists themselves, and any list is null when the JSON
 * omits it, so callers should check before iterating.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * The game center: banners, game tags and groups of games; code "0000" on success.
 */
public class GameCenterData {

    /**
     * Compare with "0000" before reading data.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GameCenterRotationBean> gameCenterRotation;
        private List<GameLabelListBean> gameLabelList;
        private List<GameListBean> gameList;

        public List<GameCenterRotationBean> getGameCenterRotation() {
            return gameCenterRotation;
        }

        public List<GameLabelListBean> getGameLabelList() {
            return gameLabelList;
        }

        public List<GameListBean> getGameList() {
            return gameList;
        }

        /** A banner: its image, and what a tap opens (code with an id or a URL). */
        public static class GameCenterRotationBean {

            private String id;
            private String image;
            private String code;
            private String url;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getCode() {
                return code;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * A game tag, with its id and its display name.
         */
        public static class GameLabelListBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /** A titled group of games. */
        public static class GameListBean {

            private String title;
            private List<ListBean> list;

            public String getTitle() {
                return title;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One game in a group, with its gameId, gameName, labelId and logoUrl, all kept as
             * strings as sent.
             */
            public static class ListBean {

                private String gameId;
                private String gameName;
                private String labelId;
                private String logoUrl;

                public String getGameId() {
                    return gameId;
                }

                public String getGameName() {
                    return gameName;
                }

                public String getLabelId() {
                    return labelId;
                }

                public String getLogoUrl() {
                    return logoUrl;
                }
            }
        }
    }
}
