/*
 * Loads the province, city and district tree from the Address.json asset once per process and
 * caches it in a static list. getProvinces parses lazily under double-checked locking.
 * getProvincesUnderground runs the same call on a new thread so the cache can be filled before the
 * UI needs it. Parsing walks three nested levels: parse builds provinces, getCities builds each
 * province's cities and getDistricts builds each city's districts.
 */
package cn.ralvefen.advantage.utils;

import android.content.Context;
import android.content.res.AssetManager;

import cn.ralvefen.advantage.mine.bean.City;
import cn.ralvefen.advantage.mine.bean.District;
import cn.ralvefen.advantage.mine.bean.Province;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddressParser {
    /**
     * Volatile so that a thread reading outside the lock sees the fully built list published by
     * the thread that parsed it.
     */
    private static volatile ArrayList<Province> sProvinces = null;

    public static List<Province> getProvinces(Context context) {
        if (sProvinces == null) {
            synchronized (AddressParser.class) {
                if (sProvinces == null) {
                    // If parse throws, the field stays null and the next call tries again.
                    sProvinces = parse(context);
                }
            }
        }
        return sProvinces;
    }

    /**
     * Returns at once. The result is kept only in the cache, so callers still read it later
     * through getProvinces.
     */
    public static void getProvincesUnderground(final Context context) {
        new Thread(
               new Runnable() {
                @Override
                public void run() {
                    getProvinces(context);
                }
            }
        ).start();

    }

    private static ArrayList<Province> parse(Context context) {
        JsonReader reader = new JsonReader(getJsonReader(context));
        // Lenient mode lets Gson accept input that strict parsing would reject, such as comments
        // or unquoted names.
        reader.setLenient(true);
        JsonObject root;
        try {
            root = new JsonParser().parse(reader).getAsJsonObject();
        } finally {
            // The reader is closed whether or not parsing succeeded; a failure to close is only
            // printed.
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Set<Map.Entry<String, JsonElement>> entries = root.entrySet();
        ArrayList<Province> provinces = new ArrayList<>();
        // Each province name maps to an array whose first element is an object of city names
        // mapped to arrays of district names. For example, {"P":[{"C":["D1","D2"]}]} gives
        // province P with city C holding districts D1 and D2. Elements after index 0 are ignored.
        for (Map.Entry<String, JsonElement> entry : entries) {
            String provinceName = entry.getKey();
            JsonArray provinceArray = entry.getValue().getAsJsonArray();
            JsonObject citiesObject = provinceArray.get(0).getAsJsonObject();
            ArrayList<City> cities = getCities(citiesObject);
            Province province = new Province(provinceName, cities);
            provinces.add(province);
        }

        return provinces;
    }

    private static ArrayList<City> getCities(JsonObject jsonObject) {
        ArrayList<City> cities = new ArrayList<>();
        Set<Map.Entry<String, JsonElement>> entries = jsonObject.entrySet();
        for (Map.Entry<String, JsonElement> entry : entries) {
            String cityName = entry.getKey();
            JsonArray cityArrays = entry.getValue().getAsJsonArray();
            ArrayList<District> districts = getDistricts(cityArrays);
            City city = new City(cityName, districts);
            cities.add(city);
        }
        return cities;
    }

    private static ArrayList<District> getDistricts(JsonArray jsonArray) {
        ArrayList<District> districts = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            String districtName = element.getAsString();
            District district = new District(districtName);
            districts.add(district);
        }
        return districts;
    }

    private static Reader getJsonReader(Context context) {
        Reader reader = null;
        AssetManager assetManager = context.getAssets();
        try {
            InputStream is = assetManager.open("Address.json");
            InputStreamReader streamReader = new InputStreamReader(is);
            reader = new BufferedReader(streamReader);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reader;
    }
}
