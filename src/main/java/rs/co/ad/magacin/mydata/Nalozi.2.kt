package rs.co.ad.magacin.mydata

import androidx.recyclerview.widget.RecyclerView

    public lateinit var rcvListaNaloga: RecyclerView

    /**
     * Narudzbine indexes this list with aktivniNalog; 0xFFFF means no order is open yet.
     */
    public var listdata = ArrayList<NaloziData>()
    public var webdata = ArrayList<NaloziData>()

    public var predatiNalozi = ArrayList<NaloziData>()

    //Ukoliko sam otvorio neki nalog dobicu vrednost - tu cuvati index tih Naloga. Pomoću njega cu moci i dodavati stavke u pravi nalog
    public var aktivniNalog: Int = 0xFFFF
