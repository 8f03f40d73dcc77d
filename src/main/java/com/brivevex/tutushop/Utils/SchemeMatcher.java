package com.brivevex.tutushop.Utils;

import android.text.TextUtils;

import java.util.HashMap;

public class SchemeMatcher {

    private SchemeListener listener;

    public SchemeMatcher(SchemeListener listener) {
        this.listener = listener;
    }

    public boolean matchRule(String url) {
        boolean matchSuceess;
        if (!TextUtils.isEmpty(url) && url.startsWith("ppsh://")) {
            int start="ppsh://".length()-1;
            int end=url.length();
            if(url.contains("?")){
                end=url.indexOf("?");
            }
            String scheme=url.substring(start+1,end);
            HashMap<String,String> params=parseParams(url);
            if(listener!=null)
                listener.onMatchSuccess(url,scheme,params);
            matchSuceess=true;
        }else{
            // Null, empty or non-matching input still returns false when no listener is set.
            if(listener!=null){
                listener.onMatchFail(url);
            }
            matchSuceess=false;
        }
        return matchSuceess;
    }

    private HashMap<String,String> parseParams(String url){
        HashMap<String,String> params=new HashMap<>();
        if(url.contains("?")){
            int start=url.indexOf("?")+1;
            String parstString=url.substring(start);
            String[] pars=parstString.split("&");
            for(String par:pars){
                String[] onepar=par.split("=");
                // Pieces without a value are skipped, and only the text between the first and
                // second '=' is kept, so "a=b=c" maps a to b. A repeated name keeps its last
                // value, and no URL decoding is done.
                if(onepar.length>=2){
                    params.put(onepar[0],onepar[1]);
                }
            }
        }

        return params;
    }

    public static interface SchemeListener{
        public void onMatchSuccess(String url,String scheme,HashMap<String,String> params);
        public void onMatchFail(String url);
    }
}
