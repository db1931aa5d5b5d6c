package com.brimelia.topsante.managers;

import com.brimelia.topsante.events.RubricsRefreshedEvent;
import com.brimelia.topsante.models.Rubric;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the rubric tree and the rubric the home screen shows. The home rubric is entry 0, so a
 * rubric's rubricIndex is its position in getRubrics(); a subrubric keeps its parent's
 * rubricIndex and its own position in subrubricIndex.
 */
public class DataManager {
    private static DataManager sInstance;

    private List<Rubric> mRubrics = new ArrayList<>();
    private Rubric mCurrentRubric;

    public static DataManager get() {
        if (sInstance == null) {
            sInstance = new DataManager();
        }
        return sInstance;
    }

    /**
     * Fetches the rubric tree, then posts whether it succeeded.
     */
    public void refreshRubrics() {
        RequestManager.getRubrics(new RequestHelper.Listener() {
            @Override
            public void onSuccess() {
                RubricsRefreshedEvent.post(true);
            }

            @Override
            public void onError() {
                RubricsRefreshedEvent.post(false);
            }
        });
    }

    public void setRubrics(List<Rubric> rubrics) {
        List<Rubric> all = new ArrayList<>();
        all.add(Rubric.getHomeRubric());
        all.addAll(rubrics);
        for (int i = 0; i < all.size(); i++) {
            Rubric rubric = all.get(i);
            rubric.rubricIndex = i;
            rubric.subrubricIndex = -1;
            if (rubric.children != null) {
                for (int j = 0; j < rubric.children.length; j++) {
                    rubric.children[j].rubricIndex = i;
                    rubric.children[j].subrubricIndex = j;
                }
            }
        }
        mRubrics = all;
        if (mCurrentRubric == null) {
            mCurrentRubric = all.get(0);
        }
    }

    public List<Rubric> getRubrics() {
        return mRubrics;
    }

    public Rubric getRubric(int index) {
        return mRubrics.get(index);
    }

    /**
     * The rubric with this node id; subrubrics are searched too when withSubrubrics is true.
     */
    public Rubric getRubricByNodeId(String nodeId, boolean withSubrubrics) {
        for (Rubric rubric : mRubrics) {
            if (nodeId.equals(rubric.node_id)) {
                return rubric;
            }
            if (withSubrubrics && rubric.children != null) {
                for (Rubric subrubric : rubric.children) {
                    if (nodeId.equals(subrubric.node_id)) {
                        return subrubric;
                    }
                }
            }
        }
        return null;
    }

    public Rubric getCurrentRubric() {
        return mCurrentRubric;
    }

    public void setCurrentRubric(Rubric rubric) {
        mCurrentRubric = rubric;
    }
}
