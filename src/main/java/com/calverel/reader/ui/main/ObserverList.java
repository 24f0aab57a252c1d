/*
 * Holds a list of BookRecordBean items and notifies java.util.Observer instances after each
 * change. Each mutator edits datas, calls setChanged and passes datas itself to notifyObservers,
 * so observers receive the live list rather than a copy.
 */
package com.calverel.reader.ui.main;

import com.calverel.reader.data.bean.BookRecordBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ObserverList extends Observable {


    public List<BookRecordBean> datas = new ArrayList<>();

    public synchronized void registerObserver(Observer observer) {
        super.addObserver(observer);
    }

    public void addData(BookRecordBean data) {
        datas.add(data);
        // Without setChanged, notifyObservers would skip every observer.
        setChanged();
        notifyObservers(datas);
    }

    public void addAllData(List<BookRecordBean> list) {
        // The contents are replaced rather than appended, so observers see exactly the given list.
        datas.clear();
        datas.addAll(list);
        setChanged();
        notifyObservers(datas);
    }

    public void removeData(BookRecordBean data) {
        // Observers are notified even when the list was empty or the item was not present.
        if (datas.size() > 0)
            datas.remove(data);
        setChanged();
        notifyObservers(datas);
    }

    public void removeAllData() {
        if (datas.size() > 0)
            datas.clear();
        setChanged();
        notifyObservers(datas);
    }


    public synchronized void unRegisterObserver(Observer observer) {
        super.deleteObserver(observer);
    }
}
