/*
 * Models a car model detail response that Gson fills from JSON: basic model data, image groups,
 * configuration tables, competing series, and a few counts and status codes. Each nested type maps
 * its fields through @SerializedName. Every nested type also implements Parcelable by hand.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. A static CREATOR lets Android rebuild instances. Nested objects and lists are
 * parceled through their own types' CREATORs: BasicInfo carries a ShareInfo, and TypeInfo carries
 * TypeInfoCategory elements.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The int fields stay 0 and the object fields stay null when their JSON keys are absent, because
 * Gson only sets fields whose keys it finds.
 */
public class CarsDetailInfo extends Entity implements Parcelable {
	@SerializedName("basic")
	List<BasicInfo> basic;// 车款基础信息

	@SerializedName("img_list")
	List<ImgListInfo> imgList;// 图片展示组

	@SerializedName("type_info")
	List<TypeInfo> typeInfo;// 配置表

	@SerializedName("total")
	int total;

	@SerializedName("img_size")
	String imgSize;

	@SerializedName("mid_status")
	int midStatus;
	@SerializedName("ser_status")
	int serStatus;
	@SerializedName("compete_info")
	List<CompeteInfo> competeInfo;

    protected CarsDetailInfo(Parcel in) {

    }

    /**
     * Returns the list Gson built from "basic", or null when the key was absent; the field
     * reference itself is handed out, so changes by the caller are seen by every other holder.
     */
    public List<BasicInfo> getBasic() {
        return basic;
    }

    public List<ImgListInfo> getImgList() {
        return imgList;
    }

    public List<TypeInfo> getTypeInfo() {
        return typeInfo;
    }

    public int getTotal() {
		return total;
	}

	public String getImgSize() {
		return imgSize;
	}

	public int getMidStatus() {
		return midStatus;
	}

	public int getSerStatus() {
		return serStatus;
	}

	/**
	 * Holds one car model's header data; its JSON keys are snake_case except "shareInfo", which is
	 * matched in camelCase.
	 */
	public static class BasicInfo implements Parcelable {
		@SerializedName("serid")
		long serid;// 车系ID
		@SerializedName("mid")
		long mid;// 车款ID
		@SerializedName("year")
		int year;// 车款年限
		@SerializedName("name")
		String name;// 车款名称
		@SerializedName("img_total")
		int imgTotal;// 图片总数
		@SerializedName("content")
		String content;
		@SerializedName("title")
		String title;
		@SerializedName("img_url")
		String imgUrl;// 封面图
		@SerializedName("shareInfo")
		ShareInfo shareInfo;// 分享信息
		@SerializedName("img_size")
		int imgSize;
		@SerializedName("ser_status")
		int serStatus;
		@SerializedName("mid_status")
		int midStatus;

		/**
		 * Reads in exactly the order writeToParcel writes: two longs, an int, a string, an int,
		 * three strings, three ints, then ShareInfo. A Parcel stores no field names, so reordering
		 * or changing a type on either side shifts every later read.
		 */
		protected BasicInfo(Parcel in) {
			serid = in.readLong();
			mid = in.readLong();
			year = in.readInt();
			name = in.readString();
			imgTotal = in.readInt();
			content = in.readString();
			title = in.readString();
			imgUrl = in.readString();
			imgSize = in.readInt();
			serStatus = in.readInt();
			midStatus = in.readInt();
			// readParcelable needs ShareInfo's class loader to resolve the class name that
			// writeParcelable stored; a null shareInfo comes back as null.
			shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(serid);
			dest.writeLong(mid);
			dest.writeInt(year);
			dest.writeString(name);
			dest.writeInt(imgTotal);
			dest.writeString(content);
			dest.writeString(title);
			dest.writeString(imgUrl);
			dest.writeInt(imgSize);
			dest.writeInt(serStatus);
			dest.writeInt(midStatus);
			// writeParcelable stores the class name before ShareInfo's own fields, which is why
			// the reading side supplies a class loader.
			dest.writeParcelable(shareInfo, flags);
		}

		/**
		 * 0 means none of the parceled contents is a file descriptor; the other types here return
		 * the same.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Android finds this static CREATOR by reflection when it rebuilds a BasicInfo from a
		 * Parcel or needs a typed array of them.
		 */
		public static final Creator<BasicInfo> CREATOR = new Creator<BasicInfo>() {
			@Override
			public BasicInfo createFromParcel(Parcel in) {
				return new BasicInfo(in);
			}

			@Override
			public BasicInfo[] newArray(int size) {
				return new BasicInfo[size];
			}
		};

		public int getMidStatus() {
			return midStatus;
		}

		public int getSerStatus() {
			return serStatus;
		}

		public ShareInfo getShareInfo() {return shareInfo;}

		public long getSerid() {
			return serid;
		}

		public long getMid() {
			return mid;
		}

		public int getYear() {
			return year;
		}

		public String getName() {
			return name;
		}

		public int getImgTotal() {
			return imgTotal;
		}

		public String getContent() {
			return content;
		}

		public String getTitle() {
			return title;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public int getImgSize() {
			return imgSize;
		}

		/**
		 * Gson builds instances through this no-arg constructor, so fields hold only what the JSON
		 * supplied, plus any initializers.
		 */
		public BasicInfo() {
		}
	}

	/**
	 * Unlike the other nested types, its JSON keys are camelCase ("imgUrl", "shareLink").
	 */
	public static class ShareInfo implements Parcelable{
		@SerializedName("title")
		String title;
		@SerializedName("content")
		String content;
		@SerializedName("imgUrl")
		String imgUrl;
		@SerializedName("shareLink")
		String shareLink;

        /**
         * Reads four strings in the order title, content, imgUrl, shareLink, mirroring
         * writeToParcel; a null string survives the round trip as null.
         */
        protected ShareInfo(Parcel in) {
            title = in.readString();
            content = in.readString();
            imgUrl = in.readString();
            shareLink = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(imgUrl);
            dest.writeString(shareLink);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
            @Override
            public ShareInfo createFromParcel(Parcel in) {
                return new ShareInfo(in);
            }

            @Override
            public ShareInfo[] newArray(int size) {
                return new ShareInfo[size];
            }
        };

        public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getShareLink() {
			return shareLink;
		}
	}

	/**
	 * Groups a list of TypeInfoCategory rows with counts, names, a type code and an ordered list
	 * of strings, all mapped from JSON.
	 */
	public static class TypeInfo implements Parcelable {
		@SerializedName("category")
		private List<TypeInfoCategory> categoryList;
		@SerializedName("total")
		private int total;
		@SerializedName("name")
		private String name;
		@SerializedName("type")
		private int type;
		@SerializedName("id")
		private String id;
		@SerializedName("count")
		private int count;
		@SerializedName("ptname")
		private String ptName;
		@SerializedName("text")
		private String text;
		@SerializedName("orderlist")
		private List<String> orderList;

        /**
         * Reads id, count, ptName, text, orderList and categoryList, in the same order
         * writeToParcel writes them.
         */
        protected TypeInfo(Parcel in) {
            id = in.readString();
            count = in.readInt();
            ptName = in.readString();
            text = in.readString();
            // Builds a new ArrayList, or returns null when writeStringList was given a null list.
            orderList = in.createStringArrayList();
			// readList appends into an existing list, so an empty one is created first. The class
			// loader lets readList rebuild each TypeInfoCategory from the class name that
			// writeList stored with it.
			categoryList = new ArrayList<>();
			in.readList(categoryList, TypeInfoCategory.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeInt(count);
            dest.writeString(ptName);
            dest.writeString(text);
            dest.writeStringList(orderList);
			// writeList tags each element with its type, and for Parcelable elements with its
			// class name, so each TypeInfoCategory goes through its own writeToParcel. A null list
			// is written as a null marker, and on reading, readList adds nothing to the empty list
			// created above.
			dest.writeList(categoryList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TypeInfo> CREATOR = new Creator<TypeInfo>() {
            @Override
            public TypeInfo createFromParcel(Parcel in) {
                return new TypeInfo(in);
            }

            @Override
            public TypeInfo[] newArray(int size) {
                return new TypeInfo[size];
            }
        };

        public String getId() {
			return id;
		}

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getType() {
			return type;
		}

		public int getCount() {
			return count;
		}

		public String getPtName() {
			return ptName;
		}

		public String getText() {
			return text;
		}

		public List<String> getOrderList() {
			return orderList;
		}

		public List<TypeInfoCategory> getCategoryList() {
			return categoryList;
		}

		public TypeInfo() {
		}
	}

	/**
	 * Gson reads quoted numbers into the int and long fields. In the sample above, "count": "8"
	 * becomes 8 and "fid": "4" becomes 4L, while "tname" fills name.
	 */
	public static class TypeInfoCategory implements Parcelable {
		/*
		 * "id": "5", "count": "8", "tname": "驾驶辅助配置(8)", "fid": "4"
		 */

		@SerializedName("id")
		private int id;
		@SerializedName("count")
		private int count;
		@SerializedName("tname")
		private String name;
		@SerializedName("fid")
		private long fid;

        /**
         * The order id, count, name, fid must match writeToParcel; fid is a long, so it is read
         * with readLong, not readInt.
         */
        protected TypeInfoCategory(Parcel in) {
            id = in.readInt();
            count = in.readInt();
            name = in.readString();
            fid = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(count);
            dest.writeString(name);
            dest.writeLong(fid);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TypeInfoCategory> CREATOR = new Creator<TypeInfoCategory>() {
            @Override
            public TypeInfoCategory createFromParcel(Parcel in) {
                return new TypeInfoCategory(in);
            }

            @Override
            public TypeInfoCategory[] newArray(int size) {
                return new TypeInfoCategory[size];
            }
        };

        public int getCount() {
			return count;
		}

		public String getName() {
			return name;
		}

		public long getFid() {
			return fid;
		}

		public int getId() {
			return id;
		}

		public TypeInfoCategory() {
		}
	}

	public static class ImgListInfo implements Parcelable {
		@SerializedName("id")
		String id;// 车款ID
		@SerializedName("type_pid")
		String typePid;// 一级分类
		@SerializedName("type_id")
		String typeId;// 二级分类
		@SerializedName("img_text")
		String imgText;// 图片分组的名字
		@SerializedName("type_name")
		String typeName;// 二级分类对应的 图片分组的名字
		@SerializedName("vedio_link")
		String vedioLink;//视频链接
		@SerializedName("text")
		String text;//外观细节说明
		@SerializedName("img_url")
		String imgUrl;//车款一级分类的封面图
		@SerializedName("ptname")
		String ptname;//车款一级分类
		/**
		 * Gson creates ImgListInfo through its no-arg constructor, so this initializer runs and
		 * level stays -1 when the JSON has no "level" key; setLevel can change it afterwards.
		 */
		@SerializedName("level")
		int level = -1; // 默认 level = -1
		@SerializedName("count")
		int count;// 一级分类下的图片总数
		@SerializedName("orderlist")
		List<String> orderlist;
		private List<CompeteInfo> competeInfos = null;

        /**
         * The read order (id, count, ptname, text, orderlist, typePid, typeId, imgText, typeName,
         * vedioLink, level, imgUrl) differs from the field declarations. When editing, follow
         * writeToParcel, not the field list.
         */
        protected ImgListInfo(Parcel in) {
			id = in.readString();
			count = in.readInt();
			ptname = in.readString();
			text = in.readString();
			orderlist = in.createStringArrayList();
            typePid = in.readString();
            typeId = in.readString();
            imgText = in.readString();
            typeName = in.readString();
			vedioLink = in.readString();
			level = in.readInt();
			imgUrl = in.readString();
        }

		public void setCompeteInfos(List<CompeteInfo> competeInfos) {
			this.competeInfos = competeInfos;
		}

		public List<CompeteInfo> getCompeteInfos() {
			return competeInfos;
		}

		public String getId() {
			return id;
		}

		public int getCount() {
			return count;
		}

		public String getPtname() {
			return ptname;
		}

		public String getText() {
			return text;
		}

		public List<String> getOrderlist() {
			return orderlist;
		}

		public String getTypePid() {
			return typePid;
		}

		public String getTypeId() {
			return typeId;
		}

		public String getImgText() {
			return imgText;
		}

		public String getTypeName() {
			return typeName;
		}

		public String getVedioLink() {
			return vedioLink;
		}

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeInt(count);
			dest.writeString(ptname);
			dest.writeString(text);
			dest.writeStringList(orderlist);
			dest.writeString(typePid);
			dest.writeString(typeId);
			dest.writeString(imgText);
			dest.writeString(typeName);
			dest.writeString(vedioLink);
			dest.writeInt(level);
			dest.writeString(imgUrl);
		}

		public static final Creator<ImgListInfo> CREATOR = new Creator<ImgListInfo>() {
			@Override
			public ImgListInfo createFromParcel(Parcel in) {
				return new ImgListInfo(in);
			}

			@Override
			public ImgListInfo[] newArray(int size) {
				return new ImgListInfo[size];
			}
		};

		public ImgListInfo() {
		}
	}

	/**
	 * Prices stay strings because the sample values such as "2.5万" carry a unit suffix; pserid is
	 * a long while serid is an int.
	 */
	public static class CompeteInfo implements Parcelable{
		/*
"compete_info": [
			{
				"pserid":"10",	//竞品车系大分类id
				"serid": "14", //竞品车系id
				"psname":"自主",	// 竞品车系大分类名
				"max_price":"2.5万", //车系车款最高指导价
				"min_price":"2.5万",	//车系车款最低指导价
				"img_url":"", //车系图片
				"isWholeInfo":1
			}
		]
		 */
		@SerializedName("pserid")
		long pserid;
		@SerializedName("serid")
		int serid;
		@SerializedName("psname")
		String psname;
		@SerializedName("max_price")
		String maxPrice;
		@SerializedName("min_price")
		String minPrice;
		@SerializedName("img_url")
		String imgUrl;
		@SerializedName("isWholeInfo")
		int isWholeInfo;

		/**
		 * Reads a long, an int, four strings and an int, matching writeToParcel; swapping the long
		 * and int reads would misalign every later value.
		 */
		protected CompeteInfo(Parcel in) {
			pserid = in.readLong();
			serid = in.readInt();
			psname = in.readString();
			maxPrice = in.readString();
			minPrice = in.readString();
			imgUrl = in.readString();
			isWholeInfo = in.readInt();
		}


		public long getPserid() {
			return pserid;
		}

		public int getSerid() {
			return serid;
		}

		public String getPsname() {
			return psname;
		}

		public String getMaxPrice() {
			return maxPrice;
		}

		public String getMinPrice() {
			return minPrice;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		/**
		 * Only the exact value 1 gives true; 0, any other number, or a missing key gives false.
		 */
		public boolean getIsWholeInfo() {return isWholeInfo == 1;}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(pserid);
			dest.writeInt(serid);
			dest.writeString(psname);
			dest.writeString(maxPrice);
			dest.writeString(minPrice);
			dest.writeString(imgUrl);
			dest.writeInt(isWholeInfo);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Parcelable.Creator<CompeteInfo> CREATOR = new Parcelable.Creator<CompeteInfo>() {
			@Override
			public CompeteInfo createFromParcel(Parcel in) {
				return new CompeteInfo(in);
			}

			@Override
			public CompeteInfo[] newArray(int size) {
				return new CompeteInfo[size];
			}
		};
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes no fields, and the Parcel constructor reads none, so any field added here must be
	 * read back at the same position there.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	public static final Parcelable.Creator<CarsDetailInfo> CREATOR = new Parcelable.Creator<CarsDetailInfo>() {
		@Override
		public CarsDetailInfo createFromParcel(Parcel in) {
			return new CarsDetailInfo(in);
		}

		@Override
		public CarsDetailInfo[] newArray(int size) {
			return new CarsDetailInfo[size];
		}
	};

	public CarsDetailInfo() {
	}

	public List<CompeteInfo> getCompeteInfo() {
		return competeInfo;
	}
}
