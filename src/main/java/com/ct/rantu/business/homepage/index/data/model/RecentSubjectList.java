package com.ct.rantu.business.homepage.index.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近专题 (the row of recent subjects under a subject's games)
 */
public class RecentSubjectList {
    public List<SubjectInfo> subjects = new ArrayList<>();
}
