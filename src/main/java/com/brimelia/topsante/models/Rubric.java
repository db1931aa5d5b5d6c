/*
 * Describes one menu rubric that may hold child rubrics and an article list. Static factories
 * build the special entries with fixed negative node_id and rubricIndex values and one flag set.
 */
package com.brimelia.topsante.models;

import org.parceler.Parcel;

@Parcel
public class Rubric {
    public String name;
    public String node_id;
    public String data;
    public Rubric[] children;
    public Article[] list;
    public boolean isHome = false;
    public boolean isSearch = false;
    public boolean isFavorites = false;
    public boolean isSettings = false;
    public boolean isTestsPolls;
    public int rubricIndex;
    public int subrubricIndex;

    /**
     * The home entry has node_id "-1", index 0 and isHome true; children and list stay null.
     */
    public static Rubric getHomeRubric() {
        Rubric rubric = new Rubric();
        rubric.node_id = "-1";
        rubric.name = "Accueil";
        rubric.isHome = true;
        rubric.rubricIndex = 0;
        return rubric;
    }

    /**
     * Builds the search entry at node_id "-2" and index -1, keeping the query text in data.
     */
    public static Rubric getSearchRubric(String query) {
        Rubric rubric = new Rubric();
        rubric.node_id = "-2";
        rubric.name = "Recherche";
        rubric.isSearch = true;
        rubric.rubricIndex = -1;
        rubric.data = query;
        return rubric;
    }

    public static Rubric getFavoritesRubric() {
        Rubric rubric = new Rubric();
        rubric.node_id = "-3";
        rubric.name = "Favoris";
        rubric.isFavorites = true;
        rubric.rubricIndex = -2;
        return rubric;
    }

    public static Rubric getSettingsRubric() {
        Rubric rubric = new Rubric();
        rubric.node_id = "-4";
        rubric.name = "Paramètres";
        rubric.isSettings = true;
        rubric.rubricIndex = -3;
        return rubric;
    }

    public static Rubric getTestsPollsRubric() {
        Rubric rubric = new Rubric();
        rubric.node_id = "-5";
        rubric.name = "Tests & sondages";
        rubric.isTestsPolls = true;
        rubric.rubricIndex = -4;
        return rubric;
    }

    /**
     * True when any one of the five special flags is set.
     */
    public boolean isSpecialRubric() {
        return isHome || isSearch || isFavorites || isSettings || isTestsPolls;
    }

    /**
     * A rubric counts as a sub-rubric only when it is not special and both children and list are
     * null. A parcelled rubric whose two arrays were written as -1 and which has no flag set
     * returns true. An empty children array returns false.
     */
    public boolean isSubrubric() {
        return !isSpecialRubric() && children == null && list == null;
    }
}
