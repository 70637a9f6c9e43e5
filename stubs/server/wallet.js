// Stand-in for the app's backend server: balances, gifts, coin packages,
// gems exchange, agency recharge and hosts, reports.
'use strict';
const multer = require('multer');
const S = require('./state');

const upload = multer({ storage: multer.memoryStorage(), limits: { fileSize: 10 * 1024 * 1024 } });
const { db, ok, fail } = S;
const balance = (u) => ({ gold: u.gold, gems: u.gems });
const stamp = (d = new Date()) => ({ date: d.toISOString().slice(0, 10), time: d.toISOString().slice(11, 16) });

module.exports = (api, need, io) => {
  const pushBalance = (u) => io.toUser(u.id, 'balance_update', { userId: u.id, ...balance(u) });

  api.get('/wallet/balance', need, (req, res) => ok(res, { ...balance(req.user), frozen: 0, currency: 'COINS' }));
  api.get('/wallet/gifts', (_req, res) => ok(res, S.GIFTS));
  api.get('/wallet/packages', (_req, res) => ok(res, S.PACKAGES));
  api.get('/wallet/gifts/version', (_req, res) => res.json({
    status: 200, success: true, message: 'OK', data: { version: S.PACK_VERSION, packUrl: `${S.BASE}/assets/SolaGifts.pack`, md5: S.GIFT_PACK_MD5 },
  }));

  api.post('/wallet/send-gift', need, (req, res) => {
    const b = req.body || {}; const u = req.user;
    if (!S.signatureOk(u.id, 'send_gift', b.timestamp, b.signature)) return fail(res, 403, 'Invalid gift signature');
    if (!b.transactionId || db.giftTx.has(b.transactionId)) return fail(res, 409, 'This gift was already sent');
    const r = db.rooms.get(String(b.roomId || ''));
    if (!r) return fail(res, 404, 'Room not found');
    const gift = S.GIFTS.find((g) => g.id === b.giftId);
    if (!gift) return fail(res, 404, 'Unknown gift');
    const qty = b.quantity;
    if (!Number.isInteger(qty) || qty < 1 || qty > 9999) return fail(res, 400, 'Quantity must be between 1 and 9999');
    const receivers = b.receiverId === 'ALL'
      ? r.seats.filter((s) => s.userId && s.userId !== u.id).map((s) => db.users.get(s.userId))
      : [db.users.get(String(b.receiverId || ''))];
    if (!receivers.length || receivers.some((x) => !x)) return fail(res, 404, b.receiverId === 'ALL' ? 'Nobody is on the mic' : 'Receiver not found');
    if (receivers.some((x) => x.id === u.id)) return fail(res, 400, 'You cannot send a gift to yourself');
    const each = gift.price * qty; const total = each * receivers.length;
    if (u.gold < total) return fail(res, 402, 'Not enough coins');
    db.giftTx.add(b.transactionId);
    u.gold -= total;
    for (const t of receivers) {
      const gems = each / S.COINS_PER_GEM;
      t.gems += gems; t.giftGems += gems;
      const seat = r.seats.find((s) => s.userId === t.id);
      if (seat) {
        seat.dailyGems += gems;
        io.toRoom(r.id, 'UPDATE_DAILY_GEMS', { roomId: r.id, userId: t.id, dailyGems: seat.dailyGems });
      }
      io.toRoom(r.id, 'gift_received', {
        roomId: r.id, giftId: gift.id, giftName: gift.name, giftIcon: gift.thumbnailUrl,
        giftAnimation: gift.type === 'premium' ? `${S.BASE}/assets/gifts/${gift.id}.mp4` : '', localPath: '', soundUrl: '',
        quantity: qty, totalCost: each, senderId: u.id, senderName: u.name, senderAvatar: S.publicUser(u).avatar.url, receiverId: t.id, receiverName: t.name,
      });
      pushBalance(t);
      // The gift also goes into the room's chat feed as a GIFT line, which the gift log tab lists.
      const line = {
        id: S.nextMsgId(), roomId: r.id, senderId: u.id, senderSolanId: u.solanId, senderName: u.name, senderAvatar: S.publicUser(u).avatar.url,
        text: `${gift.name} x${qty} → ${t.name}`, type: 'GIFT', timestamp: Date.now(), isSystemMessage: false,
      };
      r.messages.push(line);
      if (r.messages.length > 100) r.messages.shift();
      io.toRoom(r.id, 'newMessage', line);
    }
    pushBalance(u);
    ok(res, { senderNewBalance: u.gold, totalDeducted: total }, 'Gift sent');
  });

  api.post('/wallet/exchange', need, (req, res) => {
    const n = (req.body || {}).gemsAmount; const u = req.user;
    if (!Number.isInteger(n) || n < 100) return fail(res, 400, 'Exchange at least 100 gems');
    if (n > u.gems) return fail(res, 400, 'Not enough gems');
    u.gems -= n; u.gold += n * S.EXCHANGE_RATE;
    pushBalance(u);
    ok(res, { receivedGold: n * S.EXCHANGE_RATE, deductedGems: n, currentBalance: balance(u) }, 'Exchange done');
  });

  const agent = (perm) => (req, res, next) => (req.user.permissions[perm] && (perm !== 'isRechargeAgent' || req.user.agency)
    ? next() : fail(res, 403, perm === 'isHostAgent' ? 'Only host agents can do this' : 'Only recharge agents can do this'));

  api.get('/agency/recharge-dashboard', need, agent('isRechargeAgent'), (req, res) => {
    const a = req.user.agency;
    ok(res, { rechargeBalance: a.stock, currency: 'COINS', recentTransactions: a.transactions.slice(-20).reverse() });
  });

  api.post('/agency/recharge-user', need, agent('isRechargeAgent'), (req, res) => {
    const { targetSolanId, amount } = req.body || {}; const a = req.user.agency;
    if (!Number.isInteger(amount) || amount <= 0) return fail(res, 400, 'Enter a positive amount');
    const t = [...db.users.values()].find((x) => x.solanId === String(targetSolanId || '').trim());
    if (!t) return fail(res, 404, 'No user with this ID');
    if (t.id === req.user.id) return fail(res, 400, 'Agents cannot recharge themselves');
    if (amount > a.stock) return fail(res, 400, 'Not enough recharge balance');
    a.stock -= amount; t.gold += amount;
    a.transactions.push({ targetId: t.solanId, amount, ...stamp() });
    pushBalance(t);
    ok(res, { rechargeBalance: a.stock }, 'Recharge done');
  });

  api.get('/agency/hosts', need, agent('isHostAgent'), (req, res) => {
    const hosts = req.user.agency ? [...req.user.agency.hosts.keys()] : [];
    ok(res, hosts.map((id) => db.users.get(id)).filter(Boolean).map((h) => {
      const seated = [...db.rooms.values()].flatMap((r) => r.seats).find((s) => s.userId === h.id);
      return {
        id: h.id, name: h.name, solanId: h.solanId, avatar: S.publicUser(h).avatar.url,
        isOnline: [...db.rooms.values()].some((r) => r.online.has(h.id)),
        micHours: +((h.micMs + (seated && seated.since ? Date.now() - seated.since : 0)) / 3600000).toFixed(2),
        activeDays: h.micDays.size, earningsGems: h.giftGems, joinDate: stamp(new Date(req.user.agency.hosts.get(h.id))).date,
      };
    }));
  });

  api.post('/reports/submit', need, upload.single('reportImage'), (req, res) => {
    const b = req.body || {};
    const t = db.users.get(String(b.targetUserId || ''));
    if (!t) return fail(res, 404, 'Reported user not found');
    if (!String(b.reason || '').trim()) return fail(res, 400, 'Give a reason for the report');
    const report = { id: String(db.reports.length + 1), reporterId: req.user.id, targetUserId: t.id, roomId: b.roomId || '', reason: String(b.reason), image: req.file ? S.storeFile(req.file).url : null, at: Date.now() };
    db.reports.push(report);
    ok(res, { reportId: report.id }, 'Report received');
  });
};
